/*
 * Provides a circular action button built on BaseButton, holding a centred icon as an ImageView
 * child. The constructor sets the base size, applies the defaults and adds the icon, which is
 * sized to 24dp. setDefaultProperties derives the ripple speed and size in pixels and sets the
 * minimum dimensions from baseSize. While touchX is not -1, onDraw paints the bitmap returned by
 * makeCircle, clipped to a circle by toCircleBitmap and inset slightly. It then calls invalidate,
 * which requests another frame.
 */
package welmebex.apps.aflatoonapps.mathtricks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import main.module.base.common.BaseButton;

public class FloatingActionButton extends BaseButton {

    Drawable drawableIcon;
    ImageView icon;
    int iconSize = 24;
    int baseSize = 28;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.fab);

        // Set before setDefaultProperties runs, because minWidth and minHeight derive from it: 28
        // * 2 = 56.
        baseSize = 28;

        setDefaultProperties();

        icon = new ImageView(context);
        if (drawableIcon != null) {
            try {
                icon.setBackground(drawableIcon);
            } catch (NoSuchMethodError e) {
                // Falls back to setBackgroundDrawable when the running platform has no
                // setBackground method.
                icon.setBackgroundDrawable(drawableIcon);
            }

        }


        // The icon is 24dp square, converted to pixels. At density 2.0 this gives 48 by 48 px,
        // centred in the button.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dpToPx(iconSize, getResources()), dpToPx(iconSize, getResources()));
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        icon.setLayoutParams(iconParams);

        addView(icon);
    }

    @Override
    protected void setDefaultProperties() {

        // Ripple speed and size are converted from 2dp and 5dp to pixels. minWidth and minHeight
        // are assigned from baseSize without a dp conversion.
        rippleSpeed = dpToPx(2, getResources());
        rippleSize = dpToPx(5, getResources());
        minWidth = baseSize * 2;
        minHeight = baseSize * 2;
        backgroundResource = R.drawable.fab;
        super.setDefaultProperties();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circular overlay is drawn only while touchX differs from -1.
        if (this.touchX != -1) {

            Rect imgSrc = new Rect(0, 0, getWidth(), getHeight());

            // Insets the destination by 1dp horizontally and 2dp vertically. For a 112 by 112 px
            // button at density 2.0, this gives (2, 4, 110, 108).
            Rect imgDst = new Rect(dpToPx(1, getResources()), dpToPx(2, getResources()), (getWidth() - dpToPx(1, getResources())), (getHeight() - dpToPx(2, getResources())));


            canvas.drawBitmap(toCircleBitmap(makeCircle()), imgSrc, imgDst, null);
        }
        // Requesting a redraw on every draw keeps onDraw repeating, which advances the overlay
        // each frame.
        invalidate();
    }

    @Override
    public int dpToPx(float dp, Resources r) {
        // Multiplies dp by the display density and truncates the result. For example, 2.5dp at
        // density 1.5 gives 3.75, which becomes 3 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    public TextView getTextView() {
        // Returns null, because this button has no text label.
        return null;
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setIcon(ImageView icon) {
        this.icon = icon;
    }

    public Drawable getDrawableIcon() {
        return drawableIcon;
    }

    public void setDrawableIcon(Drawable drawableIcon) {
        this.drawableIcon = drawableIcon;
        try {
            // If setBackground is missing on the platform, the error is only printed and the icon
            // keeps its previous background.
            this.icon.setBackground(this.drawableIcon);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a transparent ARGB_8888 bitmap of the same size and draws an opaque disc centred on
     * it, with radius equal to half the width. It then draws the source with SRC_IN, which keeps
     * source pixels only where the disc is. For a 100 by 80 bitmap, the disc has centre (50, 40)
     * and radius 50, so the top and bottom are cut off by the bitmap edges.
     */
    public Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outputBitmap);
        // With SRC_IN only the disc's alpha affects the result, so this grey value does not change
        // the output colours.
        int color = 0xff424242;
        Paint paint = new Paint();
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, src, paint);

        return outputBitmap;
    }

}
