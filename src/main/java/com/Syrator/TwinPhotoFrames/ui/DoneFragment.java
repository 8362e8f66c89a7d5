/*
 * Result screen shown after a collage is saved. It reads the saved image path from its arguments,
 * shows a preview and the path text, and offers share, back and home buttons. Before inflating, it
 * updates the host activity's ad or result state and hides the action bar. Clicks come in through
 * the Butter Knife binder's onClick and are dropped while AdManager's clickLocked is set.
 * Otherwise they go through AdManager.handleClick, whose callback picks the action by view id.
 */
package com.Syrator.TwinPhotoFrames.ui;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.util.AdManager;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.BitmapLoader;
import com.Syrator.TwinPhotoFrames.util.Callback;

public class DoneFragment extends Fragment {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.bottomlayout)
    HorizontalScrollView bottomlayout;
    @BindView(R.id.tvPath)
    TextView tvPath;
    private String imagePath;

    private AppState appState;
    private AdManager clickGuard;

    /**
     * The path is stored under the key that onCreate reads back.
     */
    public static Bundle createArguments(String imagePath) {
        Bundle args = new Bundle();
        args.putString("frameLayout", imagePath);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments built by createArguments; the path is read under the same key.
        imagePath = getArguments().getString("frameLayout");
        appState = AppState.getInstance();
        clickGuard = AdManager.getInstance();
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A host that is not MainActivity is cast to SubActivity, marked as showing a result and
        // told that the done screen is shown.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshAdVisibility();
        } else {
            ((SubActivity) getActivity()).setShowingResult(true);
            ((SubActivity) getActivity()).onDoneShown();
        }
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        View view = inflater.inflate(R.layout.frag_done, container, false);
        // Binding right after inflating sets the view fields before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The preview is loaded through BitmapLoader with 1000 and 1000 as its size arguments, not
        // read at full size by the ImageView.
        Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(imagePath, 1000, 1000);
        imageView.setImageBitmap(bitmap);
        // Adds the overscroll effect to the horizontal share bar.
        OverScrollDecoratorHelper.setUpOverScroll(bottomlayout);
        tvPath.setText(imagePath);
    }


    /**
     * Warnings are suppressed because the method is reached only through the binder's listeners.
     */
    @SuppressWarnings("unused")
    @OnClick({R.id.shareInsta, R.id.shareTwitter, R.id.shareFacebook, R.id.sharewhatsapp, R.id.share,
            R.id.fabBack, R.id.fabHome})
    protected void onClick(View view) {
        // While the lock is set, the tap is ignored rather than queued.
        if (clickGuard.clickLocked) return;
        dispatchClick(view);
    }

    private void dispatchClick(final View view) {
        // The action runs inside handleClick's callback; the callback's item is ignored and the
        // tapped view's id selects the action.
        clickGuard.handleClick(view, new Callback() {
            @Override
            public void onResult(Object item) {
                switch (view.getId()) {


                    case R.id.shareInsta:
                        // The four network shares pass the share bar to AppState; the generic
                        // share passes null.
                        appState.shareToInstagram(getActivity(), imagePath, bottomlayout);
                        break;

                    case R.id.shareTwitter:

                        appState.shareToTwitter(getActivity(), imagePath, bottomlayout);
                        break;

                    case R.id.shareFacebook:

                        appState.shareToFacebook(getActivity(), imagePath, bottomlayout);
                        break;

                    case R.id.sharewhatsapp:

                        appState.shareToWhatsApp(getActivity(), imagePath, bottomlayout);
                        break;

                    case R.id.share:

                        appState.shareImage(getActivity(), imagePath, null);
                        break;

                    case R.id.fabBack:
                        // Back finishes the host activity with its exit transition.
                        getActivity().supportFinishAfterTransition();
                        break;

                    case R.id.fabHome:

                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // With CLEAR_TOP, a MainActivity already in the task is brought forward
                        // and the activities above it are closed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getActivity().startActivity(intent);

                        break;

                    default:
                        break;
                }
            }
        });

    }

}
