package app.ui;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The page count always follows the current size of the greetingUrls list in AppConstant.settings.
 */
public final class TabFragmentPagerAdapter extends PagerAdapter {
    public FragmentTransaction curTransaction = null;
    public final FragmentManager fragmentManager;
    public Fragment currentPrimary = null;

    @Override
    public int getCount() {
        return AppConstant.settings.getGreetingUrls().size();
    }

    public TabFragmentPagerAdapter(FragmentManager fm) {
        if (fm == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("fm");
            throw null;
        }
        this.fragmentManager = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // GreetingFragment reads currentIndex as its view is made, so each page is made at once.
        AppConstant.settings.setCurrentIndex(position);
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = this.fragmentManager.findFragmentByTag(name);
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        if (fragment != null) {
            // A page restored with a recreated activity made its view under another index: make it again.
            transaction.detach(fragment).attach(fragment);
        } else {
            fragment = new GreetingFragment();
            transaction.add(container.getId(), fragment, name);
        }
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // One transaction is opened lazily and shared by every call until finishUpdate runs it.
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }
        this.curTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        Fragment previous = this.currentPrimary;
        // Flags change only when the primary fragment actually changes; the previous one is
        // switched off before the new one is switched on.
        if (fragment != previous) {
            if (previous != null) {
                previous.setMenuVisibility(false);
                this.currentPrimary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.currentPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        FragmentTransaction transaction = this.curTransaction;
        if (transaction != null) {
            // run the pending transaction right away instead of queueing it
            transaction.commitNowAllowingStateLoss();
            // Cleared so the next call opens a new transaction.
            this.curTransaction = null;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The container must have an id.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only when the fragment.s view is this exact view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, and the restore method below ignores whatever it gets.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        if (object == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("object");
            throw null;
        }
        // Every non-null object keeps its position.
        return POSITION_UNCHANGED;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Example: viewId 5 and id 3 give "android:switcher:5:3".
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
