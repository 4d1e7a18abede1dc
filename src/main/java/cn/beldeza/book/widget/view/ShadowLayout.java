/*
 * A RelativeLayout that draws a drop shadow around its content area using a paint shadow layer.
 * The constructors read color, radius, offsets and a side mask from XML in initAttrs. onLayout
 * reserves padding on each side named in the mask, plus the offsets, and records the inner
 * rectangle. onDraw then paints that rectangle with a transparent color so only its shadow shows.
 */
package cn.beldeza.book.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.beldeza.book.R;

public class ShadowLayout extends RelativeLayout {
    /**
     * Its color is fully transparent and its shadow layer carries the visible effect.
     */
    private Paint ShadowLayout;//阴影画笔
    private RectF  contentRect;//内容实体
    private int shadowColor;   //阴影颜色
    private float shadowRadius;//阴影半径
    private float shadowDx;    //形状在x方向上的偏移
    private float shadowDy;    //形状在y方向上的偏移
    private int shadowGravity; //设置阴影的重心

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ShadowLayout = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.contentRect = new RectF();
        this.shadowColor = 0X0;
        this.shadowRadius = 0;
        this.shadowDx = 0;
        this.shadowDy = 0;
        //默认左、上、右、下四个方向都有阴影
        this.shadowGravity = 0x1111;
        initAttrs(attrs);

    }

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The reserved space is the radius plus 5 dp; at density 2 with a 10 px radius that is 10
        // + 10.5 = 20.5, which becomes 20 px of padding and a content edge at 20.5.
        float shadowDistance = this.shadowRadius + dpToPx(5);
        //起始点位置
        float contentLeft = 0;
        float contentTop = 0;
        //结束点位置
        float contentRight = getWidth();
        float contentBottom = getHeight();

        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;

        //按阴影重心在对应方向上留出阴影空间
        if ((this.shadowGravity & 0x1) == 0x1) {
            //左
            paddingLeft = (int) shadowDistance;
            contentLeft = shadowDistance;
        }
        if ((this.shadowGravity & 0x10) == 0x10) {
            //上
            paddingTop = (int) shadowDistance;
            contentTop = shadowDistance;
        }
        if ((this.shadowGravity & 0x100) == 0x100) {
            //右
            contentRight = getWidth() - shadowDistance;
            paddingRight = (int) shadowDistance;
        }
        if ((this.shadowGravity & 0x1000) == 0x1000) {
            //下
            contentBottom = getHeight() - shadowDistance;
            paddingBottom = (int) shadowDistance;
        }

        //处理偏移量
        if (this.shadowDy != 0) {
            //纵向偏移量
            contentBottom = contentBottom - this.shadowDy;
            paddingBottom = paddingBottom + (int) this.shadowDy;
        }
        if (this.shadowDx != 0) {
            //横向偏移量
            contentRight = contentRight - this.shadowDx;
            paddingRight = paddingRight + (int) this.shadowDx;
        }

        this.contentRect.left = contentLeft;
        this.contentRect.top = contentTop;
        this.contentRect.right = contentRight;
        this.contentRect.bottom = contentBottom;

        // Padding keeps child views inside the content rectangle so they do not cover the shadow.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The transparent fill leaves only the shadow around the rectangle visible.
        canvas.drawRect(contentRect, this.ShadowLayout);
    }

    private void initAttrs(AttributeSet attrs) {

        // Software rendering is set so the paint's shadow layer is drawn for a plain rectangle;
        // setWillNotDraw(false) makes onDraw run for this ViewGroup.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        // Values are read by index 0 to 4, so the ShadowLayout styleable must list color, radius,
        // dx, dy and gravity in that order.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        if (array != null) {
            this.shadowColor = array.getColor(0, ContextCompat.getColor(getContext(), android.R.color.black));
            this.shadowRadius = array.getDimension(1, dpToPx(0));
            this.shadowDx = array.getDimension(2, dpToPx(0));
            this.shadowDy = array.getDimension(3, dpToPx(0));
            this.shadowGravity = array.getInt(4, 0x1111);
            array.recycle();
        }
        ShadowLayout.setAntiAlias(true);
        this.ShadowLayout.setColor(0x00000000);
        this.ShadowLayout.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
    }

    //dp转px
    private float dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 but returns a float, so 5 dp at density 3 gives 15.5 rather than a rounded
        // whole pixel.
        return dp * density + 0.5f;
    }
}
