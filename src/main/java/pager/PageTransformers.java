/*
 * Two ViewPager transformers driven by page position, where 0 is the centred page and 1 or -1 is
 * one page away.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

public abstract class PageTransformers {

  public static final ViewPager.PageTransformer fadeTransformer = (pageView, position) -> {
    pageView.setAlpha(1 - Math.abs(position));
  };

  public static final ViewPager.PageTransformer zoomTransformer = (pageView, position) -> {
    // At position 0.5, scale is 0.9 and alpha is 0.5.
    float scale = 1 - 0.2f * Math.abs(position);
    pageView.setScaleX(scale);
    pageView.setScaleY(scale);
    pageView.setAlpha(1 - Math.abs(position));
  };

}
