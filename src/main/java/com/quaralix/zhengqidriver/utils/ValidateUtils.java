/*
 * Input checks built on regular expressions and the Luhn checksum. One check accepts 11-digit
 * strings starting with 1 and a second digit of 3 to 9, one accepts six-digit codes that do not
 * start with 0, and one validates card numbers.
 */
package com.quaralix.zhengqidriver.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {
	public static boolean isMobileNO(String str) {
		Pattern pattern = null;
		Matcher matcher = null;
		boolean matches = false;
		// matches() anchors the pattern to the whole string, so exactly 11 digits are required.
		pattern = Pattern.compile("[1][3-9]\\d{9}");
		if (TextUtils.isEmpty(str)) {
			return false;
		} else {
			matcher = pattern.matcher(str);
			matches = matcher.matches();
		}
		return matches;
	}

	public static boolean checkPost(String arg) {
		String regex = "[1-9]\\d{5}(?!\\d)";
		// arg must be non-null, because String.matches is called on it directly.
		return arg.matches(regex);
	}

	public static boolean checkBankCard(String cardNo) {
		if (TextUtils.isEmpty(cardNo)) {
			return false;
		}
		// The expected last digit is computed from all the other digits. A one-character input
		// leaves an empty prefix, which yields 'N' and so false.
		char bit = getBankCardCheckCode(cardNo.substring(0, cardNo.length() - 1));
		if (bit == 'N') {
			return false;
		}
		return cardNo.charAt(cardNo.length() - 1) == bit;
	}

	// Computes the Luhn check digit; 'N' when the input is not a digit string
	public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
		if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
				|| !nonCheckCodeBankCard.matches("\\d+")) {
			return 'N';
		}
		char[] chs = nonCheckCodeBankCard.trim().toCharArray();
		int luhnSum = 0;
		// j counts from the rightmost digit and doubles positions 0, 2, and so on. A doubled value
		// above 9 has its digits summed, so 7 becomes 14 and then 5. For 7992739871 the sum is 67,
		// giving check digit 10 - 7 = 3.
		for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
			int k = chs[i] - '0';
			if (j % 2 == 0) {
				k *= 2;
				k = k / 10 + k % 10;
			}
			luhnSum += k;
		}
		return (luhnSum % 10 == 0) ? '0' : (char) ((10 - luhnSum % 10) + '0');
	}
}
