/*
 * Draws a score as a row of star ImageViews and, when enabled, lets taps change it and report the
 * new score. setRating fills stars from rating divided by perSocre and shows any fractional
 * remainder as a half star. Each star's state is stored in its tag (0 empty, 1 half, 2 full), and
 * click handlers rebuild the score by summing these tags. The static lastSelected is shared by
 * every container, so the half-star toggle depends on the last star tapped anywhere.
 */
package cn.beldeza.book.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.beldeza.book.R;

public class StarRating {
  public interface RatingListener {
    public abstract void
    onRatingChanged(double rate);
  }

  /**
   * Index of the star tapped last. A second tap on a full star at this index turns it into a half
   * star.
   */
  private static int lastSelected=0;
  public static void setRating(final Context context,final LinearLayout container, final double perSocre, double rating,final boolean clickable,final RatingListener callback){
    // Every child of container must be an ImageView, since each one is cast without a check.
    if(container==null||container.getChildCount()<1)
      return;
    final int num=container.getChildCount();

    /**
     *  第一步：先检查评分的有效性
     */
    if(num*perSocre<rating) {
      // The maximum is the star count times perSocre. With 5 stars at 2 points the limit is 10, so
      // a rating of 11 shows this toast and leaves the stars untouched.
      Toast.makeText(context, "当前分数无效", Toast.LENGTH_SHORT).show();
      return;
    }
    // 有效则先设置为空心
    for(int i=0;i<container.getChildCount();i++){
      ImageView starView=(ImageView)container.getChildAt(i);
      starView.setImageDrawable(context.getResources().getDrawable(R.drawable.star_none));
      starView.setTag(0);
    }

    /*
     * 第二步：循环评分显示
     */
    final double hf=1.0*rating/perSocre;  // 求商
    // Example: 5 stars, perSocre 2 and rating 7 give hf 3.5, so stars 0 to 2 are full and star 3
    // is half. Rating 6.2 gives 3.1 and also draws a half star, since any fraction above zero
    // counts.
    final double intPart=Math.floor(hf);  //整数部分
    final double floatPart=hf-intPart;// 小数部分

    final boolean hasHalf= floatPart>0;

    //二星的个数
    for(int i=0;i<intPart;i++){
      ImageView starView=(ImageView)container.getChildAt(i);
      starView.setImageDrawable(context.getResources().getDrawable(R.drawable.star));
      starView.setTag(2);
    }
    //半星 1
    if(hasHalf){
      ImageView halfStar=(ImageView)container.getChildAt((int)intPart);
      halfStar.setImageDrawable(context.getResources().getDrawable(R.drawable.star_half));
      halfStar.setTag(1);
    }


    /*
     * 第三步：循环设置点击事件，
     * clickable 为 false 时点击不做任何处理
     */
    for(int i=0;i< container.getChildCount();i++){
      final ImageView star=(ImageView)container.getChildAt(i);
      star.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Handlers are attached even when clickable is false, and they replace those from any
            // earlier call. When clickable is false they do nothing.
            if(clickable) {
              //求出 点击星getView指定的位置
              final int position = container.indexOfChild(v);
              //1- 先设置点中的星状态  0 空心  ，最高两个星  score=intPart*perSocre+半星的分数
              switch ((star.getTag() == null ? 0 : (Integer) star.getTag())) {
                case 0:// 空心
                  star.setImageDrawable(context.getResources().getDrawable(R.drawable.star));
                  star.setTag(2);
                  lastSelected = position;
                  break;
                case 1: //半星
                  star.setImageDrawable(context.getResources().getDrawable(R.drawable.star));
                  star.setTag(2);
                  lastSelected = position;
                  break;
                case 2:  //两星
                  if (lastSelected == position) {
                    star.setImageDrawable(context.getResources().getDrawable(R.drawable.star_half));
                    star.setTag(1);
                  } else {
                    star.setImageDrawable(context.getResources().getDrawable(R.drawable.star));
                    star.setTag(2);
                  }
                  lastSelected = position;
                  break;
              }
              //2- 先设置点中星前边的星为2星状态
              if (position > 0) {
                for (int i = 0; i < position; i++) {
                  ImageView starBeforeView = (ImageView) container.getChildAt(i);
                  starBeforeView.setImageDrawable(context.getResources().getDrawable(R.drawable.star));
                  starBeforeView.setTag(2);
                }
              }
              //3-先设置点中星后边的星为空心状态
              if (position < num - 1) {
                for (int i = position + 1; i < num; i++) {
                  ImageView starAfterView = (ImageView) container.getChildAt(i);
                  starAfterView.setImageDrawable(context.getResources().getDrawable(R.drawable.star_none));
                  starAfterView.setTag(0);
                }
              }
              // The score is recomputed from all tags. With perSocre 2, tapping empty star 2 gives
              // 2+2+2 = 6, and tapping it again gives 2+2+1 = 5.
              double tempScore = 0;
              for (int i = 0; i < container.getChildCount(); i++) {
                ImageView imageView = (ImageView) container.getChildAt(i);
                switch ((int) imageView.getTag()) {
                  case 0:
                    break;
                  case 1:
                    tempScore += perSocre / 2;
                    break;
                  case 2:
                    tempScore += perSocre;
                    break;
                }
              }
              if (callback != null) {
                callback.onRatingChanged(tempScore);
              }
            }
        }
      });
    }
  }
}
