/*
 * Shows a static no-network screen from its layout, and initView does no further setup.
 */
package cn.beldeza.book.module.activity;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;

public class NoNetActivity extends BaseSimpleActivity {
  @Override
  public int getLayoutId() {
    return R.layout.activity_no_net;
  }

  @Override
  public void initView() {

  }
}
