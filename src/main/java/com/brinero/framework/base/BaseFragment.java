/*
 * Base for the app's screen fragments. It keeps the attached context, inflates the layout a
 * subclass names or lets the subclass build its own, and binds views and runs the setup hooks each
 * time a view is created. It also offers a footer row for lists, a back-press hook and toast
 * helpers that can be called from any thread. onViewCreated runs again whenever the view is
 * recreated, for example when the fragment comes back from the back stack. initView, initData and
 * initListener must therefore tolerate being called more than once on the same instance.
 */
package com.brinero.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.teldalin.meipei.R;

/**
 * Base screen fragment. onCreateView inflates getLayoutId(); once the view exists (also when a
 * subclass inflates it in its own onCreateView) ButterKnife binds it and the hooks run in the
 * order initView, initData, initListener, as in BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements FragmentInterface, View.OnClickListener {

    /**
     * The context the fragment is attached to; null before onAttach.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This class never clears the field, so after the fragment detaches it still points at the
        // last host.
        mContext = context;
    }

    /**
     * 0 means the subclass builds its view itself in onCreateView.
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            // The base Fragment returns no view here. A subclass that overrides neither
            // getLayoutId nor onCreateView therefore gets no view, and onViewCreated is never
            // called.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets the root's layout params be resolved.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, not in onCreateView, also covers subclasses that inflate their own view.
        // A class without a generated $$ViewBinder is left as it is.
        ButterKnife.bind(this, view);
        // initView gets the root view so a subclass can look up views that ButterKnife does not
        // bind.
        initView(view);
        // initListener comes last: listeners are set on the adapters and presenters initData makes.
        initData();
        initListener();
    }

    /**
     * For subclasses whose views all come from ButterKnife.
     */
    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The footer row for a pull-to-refresh list's adapter (BaseRecyclerViewAdapter.addFooterView),
     * laid out for that list.
     */
    protected View getFooterView(PullToRefreshRecycleView recycleView) {
        // Inflating against the RecyclerView with attachToRoot false gives the footer RecyclerView
        // layout params without adding it. getActivity must be non-null, so call this only while
        // the fragment is attached.
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer,
                recycleView.getRefreshableView(), false);
    }

    /**
     * Called by the hosting activity on back. Return true to consume the press and keep the
     * screen open.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void showToast(int msgResId, int duration, int gravity) {
        // Checked first because getString needs an attached fragment; when detached, the toast is
        // dropped without notice.
        if (getActivity() != null) {
            showToast(getString(msgResId), duration, gravity);
        }
    }

    /**
     * duration: Toast.LENGTH_LONG for a long toast, any other value for a short one.
     * gravity: Gravity flags for where the toast shows; without a vertical part it stays at the
     * bottom, and a value of 0 or less keeps the system's place. Safe to call off the UI thread.
     */
    public void showToast(final String message, final int duration, final int gravity) {
        // The activity is read once and captured, so the posted runnable uses it even if the
        // fragment detaches before the runnable runs.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any duration other than LENGTH_LONG maps to LENGTH_SHORT; a millisecond count
                // such as 3000 gives a short toast.
                Toast toast = Toast.makeText(activity.getApplicationContext(), message,
                        duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (gravity > 0) {
                    int g = gravity;
                    // Example: Gravity.CENTER_HORIZONTAL has no vertical bits, so it becomes
                    // CENTER_HORIZONTAL|BOTTOM; Gravity.TOP|LEFT is used as given.
                    if ((g & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                        g |= Gravity.BOTTOM;
                    }
                    // The toast's existing offsets are reused, so only the anchor changes.
                    toast.setGravity(g, toast.getXOffset(), toast.getYOffset());
                }
                toast.show();
            }
        });
    }
}
