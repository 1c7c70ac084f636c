// Stand-in for the support library's android.support.v4.view.PagerAdapter (see ViewPager here):
// androidx's PagerAdapter under the old name.
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {}
