package app.ui;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * The page count always follows the current size of the pages list in Preferences.
 */
public final class TabFragmentPagerAdapter extends a.b.e.j.n {
    public a.b.e.a.C curTransaction = null;
    public final a.b.e.a.p fragmentManager;
    public a.b.e.a.j currentPrimary = null;

    @Override
    public int a() {
        return Preferences.Companion.getPages().size();
    }

    public TabFragmentPagerAdapter(a.b.e.a.p fm) {
        if (fm == null) {
            d.b.a.b_2.a("fm");
            throw null;
        }
        this.fragmentManager = fm;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // One transaction is opened lazily and shared by every call until a(container) runs it.
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.a();
        }
        this.curTransaction.b((a.b.e.a.j) object);
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        a.b.e.a.j fragment = (a.b.e.a.j) object;
        a.b.e.a.j previous = this.currentPrimary;
        // Flags change only when the primary fragment actually changes; the previous one is
        // switched off before the new one is switched on.
        if (fragment != previous) {
            if (previous != null) {
                previous.d(false);
                this.currentPrimary.e(false);
            }
            fragment.d(true);
            fragment.e(true);
            this.currentPrimary = fragment;
        }
    }

    @Override
    public void a(ViewGroup container) {
        a.b.e.a.C transaction = this.curTransaction;
        if (transaction != null) {
            a.b.e.a.c_2 record = (a.b.e.a.c_2) transaction;
            // A transaction already queued for the back stack cannot also be run here.
            if (record.i) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            // run the pending transaction right away instead of queueing it
            a.b.e.a.w manager = record.a_5;
            if (manager.q != null && !manager.x) {
                manager.c(true);
                if (record.a(manager.A, manager.B)) {
                    manager.f = true;
                    try {
                        manager.c(manager.A, manager.B);
                    } finally {
                        manager.g();
                    }
                }
                manager.o();
                manager.e();
            }
            // Cleared so the next call opens a new transaction.
            this.curTransaction = null;
        }
    }

    @Override
    public void b(ViewGroup container) {
        // -1 is View.NO_ID; the container must have an id.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public boolean a(View view, Object object) {
        // A page matches only when the fragment's field K is this exact view.
        return ((a.b.e.a.j) object).K == view;
    }

    @Override
    public Parcelable b() {
        // No state is saved, and the restore method below ignores whatever it gets.
        return null;
    }

    @Override
    public int a(Object object) {
        if (object == null) {
            d.b.a.b_2.a("object");
            throw null;
        }
        // Every non-null object gets -1.
        return -1;
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {
    }

    /**
     * Example: viewId 5 and id 3 give "android:switcher:5:3".
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
