package main.module.base.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A button that draws a ripple where it is touched. The ripple starts at rippleSize at the touch
 * point and grows by rippleSpeed on each draw until it covers the button.
 */
public abstract class BaseButton extends RelativeLayout {

    protected int rippleSpeed;
    protected int rippleSize;
    protected int minWidth;
    protected int minHeight;
    protected int backgroundResource;

    /** Where the button was touched; -1 while there is no ripple. */
    protected float touchX = -1;
    protected float touchY = -1;
    private float radius;

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies minWidth and minHeight, in dp, and the background set by the subclass. */
    protected void setDefaultProperties() {
        setMinimumWidth(dpToPx(minWidth, getResources()));
        setMinimumHeight(dpToPx(minHeight, getResources()));
        setBackgroundResource(backgroundResource);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            radius = rippleSize;
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    /** The ripple as a bitmap the size of the view; each call grows it by rippleSpeed. */
    public Bitmap makeCircle() {
        Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0x99FFFFFF);
        new Canvas(output).drawCircle(touchX, touchY, radius, paint);
        radius += rippleSpeed;
        if (radius > Math.hypot(Math.max(touchX, getWidth() - touchX), Math.max(touchY, getHeight() - touchY))) {
            touchX = -1;
            touchY = -1;
        }
        return output;
    }

    public int dpToPx(float dp, Resources resources) {
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    public abstract TextView getTextView();
}
