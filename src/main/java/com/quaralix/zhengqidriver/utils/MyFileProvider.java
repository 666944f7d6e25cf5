/*
 * FileProvider subclass that inherits all behaviour and adds none of its own.
 */
package com.quaralix.zhengqidriver.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
