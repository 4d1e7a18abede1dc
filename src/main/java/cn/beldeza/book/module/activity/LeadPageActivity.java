/*
 * Shows an onboarding pager of three drawable pages, with a row of dot indicators and an enter
 * button. initPager builds the adapter and adds one dot per image, with the first dot highlighted.
 * It also registers a page listener that recolours the dots and shows btnEnter on the last page.
 * Tapping btnEnter opens MainActivity and finishes this screen. onDestroy then records in AppPrefs
 * that the first launch is done, which also happens if the screen is left by any other route.
 */
package cn.beldeza.book.module.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.adapter.ImagePagerAdapter;
import cn.beldeza.book.utils.AppPrefs;

public class LeadPageActivity extends BaseSimpleActivity {

  @BindView(R.id.vpLead)
  ViewPager vpLead;
  private ImagePagerAdapter pagerAdapter;
  /**
   * The array order sets the page order. Its length fixes the number of dots and the last page
   * index.
   */
  private int[] leadImages = {
    R.drawable.lead_1, R.drawable.lead_2, R.drawable.lead_3
  };
  @BindView(R.id.indicator)
  LinearLayout indicator;
  @BindView(R.id.rlFull)
  RelativeLayout rlFull;
  @BindView(R.id.btnEnter)
  Button btnEnter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_lead_page;
  }

  @Override
  public void initView() {
    initPager(leadImages);
  }

  private void initPager(final int[] imageIds) {
    pagerAdapter = new ImagePagerAdapter(imageIds);
    vpLead.setAdapter(pagerAdapter);
    // Dots are added as children in page order; onPageSelected relies on this when it calls
    // getChildAt(i).
    for (int i = 0; i < imageIds.length; i++) {// 设置引导点
      ImageView imageView = new ImageView(App.getContext());
      imageView.setImageDrawable(getResources().getDrawable(R.drawable.gray_oval));
      ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_XY;
      imageView.setScaleType(mScaleType);
      if (i == 0) {
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.orange_oval));
      }
      // The size and margins are raw pixels, not density-scaled units.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
      params.leftMargin = 30;
      params.bottomMargin = 20;
      indicator.addView(imageView, params);
    }
    vpLead.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("onPageScrolled", "position-" + position + "positionOffset-" + positionOffset +
          "positionOffsetPixels-" + positionOffsetPixels);
        // The button shows only when the pager rests exactly on the last page, which with three
        // images is position 2 with zero offset. While dragging, the offset is non-zero, so the
        // button hides.
        if (position == imageIds.length - 1 && positionOffset == 0.0 &&
          positionOffsetPixels == 0.0) {
          btnEnter.setVisibility(View.VISIBLE);
        } else {
          btnEnter.setVisibility(View.GONE);
        }
      }

      @Override
      public void onPageSelected(int position) {
        //设置控制小圆点的变化
        for (int i = 0; i < imageIds.length; i++) {
          // 获得索引为i引导点
          ImageView p = (ImageView) indicator.getChildAt(i);
          p.setImageDrawable(getResources().getDrawable(R.drawable.gray_oval));
          if (position == i) {
            p.setImageDrawable(getResources().getDrawable(R.drawable.orange_oval));
          }
          //最后一页显示进入按钮
          if (position == 2) {
            btnEnter.setVisibility(View.VISIBLE);
          } else {
            btnEnter.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {}
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This runs on every destroy, not only after the enter button is tapped.
    AppPrefs.setFirstEnter(false);
  }

  @OnClick(R.id.btnEnter)
  public void onViewClicked() {
    // Calling finish removes this screen, so pressing back from MainActivity does not return here.
    jumpTo(MainActivity.class);
    finish();
  }
}
