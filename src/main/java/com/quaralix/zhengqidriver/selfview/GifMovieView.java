/*
 * Plays an animated GIF with android.graphics.Movie, looping it continuously unless paused. The
 * resource comes from the gif attribute or setMovieResource. onMeasure shrinks the movie to fit
 * the size limits, onLayout centres it, and onDraw draws the frame for the current time. While
 * unpaused and visible, each draw schedules the next one. The visibility callbacks stop that
 * cycle, since refresh only re-posts while visible is true.
 */
package com.quaralix.zhengqidriver.selfview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.quaralix.zhengqidriver.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 动画加载动画库
 * */
public class GifMovieView extends View {
    private int movieResId;
    private Movie movie;
    /**
     * Uptime at which playback counts as starting. 0 means the first frame hasn't been drawn yet.
     */
    private long movieStartTime;
    /**
     * Position within the GIF in milliseconds. It is also the frame kept while paused.
     */
    private int movieTime = 0;

    private float movieLeft;
    private float movieTop;
    /**
     * Factor from the movie's own size to its drawn size, never above 1.
     */
    private float movieScale;
    private int movieWidth;
    private int movieHeight;

    /**
     * Volatile, so a value set from another thread is seen by the UI thread's draw.
     */
    private volatile boolean paused = false;
    /**
     * Gate for refresh; while false, no further frames are scheduled.
     */
    private boolean visible = true;

    public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public GifMovieView(Context context) {
        this(context, null);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The view draws on a software layer instead of a hardware one.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 关闭硬件加速
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GifMoviewView, defStyle, R.style.Widget_GifMoviewView);
        // -1 means no GIF was set in XML, so no movie is decoded.
        movieResId = typedArray.getResourceId(R.styleable.GifMoviewView_gif, -1);//默认-1
        paused = typedArray.getBoolean(R.styleable.GifMoviewView_paused, false);//默认false
        typedArray.recycle();

        if (movieResId != -1) {
            try (InputStream is = getResources().openRawResource(movieResId)) {
                movie = Movie.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the raw resource and calls requestLayout, because a new movie can change the
     * measured size.
     */
    public void setMovieResource(int movieResId) {
        this.movieResId = movieResId;
        try (InputStream is = getResources().openRawResource(this.movieResId)) {
            movie = Movie.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        requestLayout();
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    public Movie getMovie() {
        return movie;
    }

    public void setMovieTime(int time) {
        movieTime = time;
        invalidate();
    }

    /**
     * On resume, the start time is pushed back by movieTime so playback carries on from the paused
     * frame. For example, paused at 300 ms and resumed at uptime 10000 gives a start of 9700.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            movieStartTime = SystemClock.uptimeMillis() - movieTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return this.paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            float scaleH = 1f;
            float scaleW = 1f;

            if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
                int measureWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > measureWidth) {
                    scaleW = (float) movieWidth / (float) measureWidth;
                }
            }

            if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
                int measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > measureHeight) {
                    scaleH = (float) movieHeight / (float) measureHeight;
                }
            }

            float scale = Math.max(scaleW, scaleH);
            movieScale = 1f / scale;

            this.movieWidth = (int) (movieWidth * movieScale);
            this.movieHeight = (int) (movieHeight * movieScale);

            setMeasuredDimension(this.movieWidth, this.movieHeight);
        } else {
            // With no movie, the view falls back to its minimum size.
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Offsets that centre the scaled movie when the view is larger than it.
        movieLeft = (getWidth() - movieWidth) / 2f;
        movieTop = (getHeight() - movieHeight) / 2f;

        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            // Unpaused: advance the time, draw, and schedule the next frame. Paused: redraw the
            // held frame only.
            if (!paused) {
                updateMovieTime();
                drawMovieFrame(canvas);
                refresh();
            } else {
                drawMovieFrame(canvas);
            }
        }
    }

    @SuppressLint("NewApi")
    private void refresh() {
        if (visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // From Jelly Bean onward, the next frame is timed to the display's animation
                // cycle.
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    /**
     * Time since start, wrapped by the GIF length so the animation loops. Example: start 5000, now
     * 7300, duration 1000 gives 300. A duration of 0 is treated as 1000 to avoid dividing by zero.
     */
    private void updateMovieTime() {
        long now = SystemClock.uptimeMillis();

        if (movieStartTime == 0) {
            movieStartTime = now;
        }

        int gifDuration = movie.duration();
        if (gifDuration == 0) {
            gifDuration = 1000;
        }

        movieTime = (int) ((now - movieStartTime) % gifDuration);
    }

    /**
     * The canvas is scaled, so the centring offsets are divided by movieScale to land in unscaled
     * movie coordinates.
     */
    private void drawMovieFrame(Canvas canvas) {
        movie.setTime(movieTime);

        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(movieScale, movieScale);
        movie.draw(canvas, movieLeft / movieScale, movieTop / movieScale);
        canvas.restore();
    }

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // A screen that goes off stops frame scheduling; turning it on restarts it through
        // refresh.
        visible = screenState == SCREEN_STATE_ON;
        refresh();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        refresh();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        refresh();
    }
}
