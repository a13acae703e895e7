/*
 * Shows one saved result, either a video or a still image as the arguments choose, and offers
 * sharing to a general chooser, Instagram or Snapchat. newArguments builds the bundle, onCreate
 * reads the URI and video flag from it, and onCreateView sets up the host's bar and takes one of
 * two branches. Each branch waits for its container's first global layout because it needs the
 * measured size: the video is fitted to the container once prepared, and the image's container is
 * resized to the bitmap's aspect ratio. handleBack shows a rate dialog once before leaving.
 */
package com.taldeza.spiralphoto.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.BaseActivity;
import com.taldeza.spiralphoto.activities.MainActivity;
import com.taldeza.spiralphoto.utils.AppPreferences;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;
import com.taldeza.spiralphoto.utils.FileUtil;
import com.taldeza.spiralphoto.utils.ImageUtility;
import com.lanvivo.ratelib.RateDialog;

public class ShareFragment extends Fragment {

    private static final String TAG = "ShareFragment";
    @BindView(R.id.iv_show_case)
    ImageView iv_show_case;
    @BindView(R.id.cv_image_case)
    CardView cv_show_case;
    @BindView(R.id.cv_video_case)
    CardView cv_video_case;
    /**
     * Anchor view for the share helpers' snackbars.
     */
    @BindView(R.id.basic_button2)
    View bottom;
    @BindView(R.id.rl_show_case)
    RelativeLayout rlShowCase;
    @BindView(R.id.layout_video_view)
    RelativeLayout mLinearVideo;
    @BindView(R.id.video_loader)
    VideoView mVideoView;
    @BindView(R.id.icon_video_play)
    ImageView mPlayView;
    private Uri resultUri;
    /**
     * rateDialogShown limits the rate prompt to once per fragment instance; clickLocked is set
     * back to false 500 ms after each share click.
     */
    boolean rateDialogShown = false, isVideo, clickLocked = false;

    /**
     * Set in onCreate and used by every share path.
     */
    private AppUtilityMethods shareHelper;

    /**
     * Keys written here must match the ones read in onCreate(); is_video decides between video playback
     * and the still image preview.
     */
    public static Bundle newArguments(Uri resultUri, boolean isVideo) {
        Bundle b = new Bundle();
        b.putParcelable("result_path", resultUri);
        b.putBoolean("is_video", isVideo);
        return b;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);

        ButterKnife.bind(this, view);


        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showActionBar();
            ((BaseActivity) getActivity()).setTitleText("Share");
            ((BaseActivity) getActivity()).setDoneIcon(R.drawable.ic_home_96);
            ((BaseActivity) getActivity()).hideStopAllActions();
            ((BaseActivity) getActivity()).setAdVisibility(true);
        }
        RateDialog.create(getActivity());

        // Default visibility before the branch below sets the final state.
        cv_show_case.setVisibility(View.INVISIBLE);
        cv_video_case.setVisibility(View.VISIBLE);

        // isVideo is set in onCreate(), which must run before the view is created for this branch to see
        // it.
        if (isVideo) {
            cv_show_case.setVisibility(View.INVISIBLE);
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    adjustVideoSize(mp);
                }
            });
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    resetVideo();
                }
            });
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false leaves the error unhandled here, so VideoView goes on with
                    // its own error handling.
                    return false;
                }
            });
            final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    togglePlayback();
                    return true;
                }
            });

            mVideoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, @NonNull MotionEvent event) {
                    // pass the events to the gesture detector
                    gestureDetector.onTouchEvent(event);
                    // Consuming every touch lets the detector see whole gestures, so a confirmed
                    // single tap toggles playback.
                    return true;

                }
            });

            ViewTreeObserver vto = mLinearVideo.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            // Below API 16 only the older method name exists.
                            if (Build.VERSION.SDK_INT < 16) {
                                mLinearVideo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                mLinearVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }

                            // The URI is set only after layout, so adjustVideoSize in onPrepared
                            // reads a measured container size.
                            mVideoView.setVideoURI(resultUri);
                            mVideoView.requestFocus();

                        }

                    });

        } else {

            cv_show_case.setVisibility(View.VISIBLE);
            cv_video_case.setVisibility(View.INVISIBLE);

            ViewTreeObserver vto = rlShowCase.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            if (Build.VERSION.SDK_INT < 16) {
                                rlShowCase.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                rlShowCase.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }

                            // The container's measured size is the bound that the image is fitted
                            // into.
                            int l = rlShowCase.getMeasuredWidth();
                            int h = rlShowCase.getMeasuredHeight();
                            // A null bitmap leaves the card empty and the container size
                            // unchanged.
                            Bitmap image = ImageUtility.Companion.getInstance().checkExifAndManageRotation(getContext(), resultUri);

                            if (image != null) {

                                // Aspect ratio as width over height; for example, a 1200x800
                                // bitmap gives 1.5.
                                float ratio = (float) image.getWidth() / (float) image.getHeight();

                                // The target size comes from the ratio and the container size and
                                // is applied to the container below.
                                Point toSet = ImageUtility.Companion.newDimensAccToRatio(ratio, new Point(l, h));


                                // The view gets a mutable copy and the decoded original is
                                // recycled, so the view never holds a recycled bitmap.
                                iv_show_case.setImageBitmap(image.copy(
                                        image.getConfig(), true));
                                image.recycle();

                                rlShowCase.getLayoutParams().width = toSet.x;
                                rlShowCase.getLayoutParams().height = toSet.y;
                                rlShowCase.requestLayout();
                            }
                        }

                    });

        }

        return view;
    }

    /**
     * Fits the video inside the container and keeps its aspect ratio. For a 1080x1920 container
     * (0.5625) and a 1920x1080 video (about 1.78), the video is wider, so the size is 1080 by
     * 1080/1.78, or about 607. For a 720x1280 video (0.5625) in a 1080x1600 container (0.675), the
     * height is kept: 0.5625*1600 = 900 by 1600. Playback then starts at once.
     */
    private void adjustVideoSize(@NonNull MediaPlayer mp) {

        float videoProportion = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();

        int sw = mLinearVideo.getWidth();
        int sh = mLinearVideo.getHeight();
        float screenProportion = (float) sw / (float) sh;

        ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();

        if (videoProportion > screenProportion) {
            lp.width = sw;
            lp.height = (int) ((float) sw / videoProportion);
        } else {
            lp.width = (int) (videoProportion * (float) sh);
            lp.height = sh;
        }

        mVideoView.setLayoutParams(lp);

        mPlayView.setVisibility(View.INVISIBLE);
        mVideoView.start();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Share buttons go through here; after sharing, unlockClick schedules clickLocked to clear.
     */
    @OnClick({R.id.more, R.id.insta, R.id.snapchat})
    protected void onClick(View view) {
        shareTo(view);
        unlockClick();
    }

    private void shareTo(View view) {

        switch (view.getId()) {
            case R.id.more: {

                // A failure while sharing to the general chooser is told in a snackbar.
                try {
                    // Every target gets the URI from FileUtil.getSharableUri instead of the raw
                    // file URI. Only the chooser path catches exceptions here, and it reports them
                    // on bottom.
                    shareHelper.shareImage(getActivity(), FileUtil.Companion.getSharableUri(getActivity(), resultUri), null);
                } catch (Exception e) {
                    shareHelper.showSnakeBar(bottom, e.toString());
                }
                break;
            }

            case R.id.insta: {
                // Instagram and Snapchat get bottom and are not wrapped in a try here.
                shareHelper.shareImageOnInstagram(getActivity(), FileUtil.Companion.getSharableUri(getActivity(), resultUri), bottom);
                break;
            }
            case R.id.snapchat: {
                shareHelper.shareImageOnSnapChat(getActivity(), FileUtil.Companion.getSharableUri(getActivity(), resultUri), bottom);
                break;
            }

        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * The dialog cannot be cancelled, and OK closes the whole host activity.
     */
    public void showPermissionDenied() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.no_permissions);

        builder.setMessage(R.string.dialog_msg_on_read_permission_denied).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                getActivity().finish();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A Handler made with no arguments uses the calling thread's Looper, which is the UI thread
     * for click callbacks.
     */
    public void unlockClick() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        }, 500L);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null, so the fragment has to be created with arguments such
        // as those from newArguments.
        resultUri = getArguments().getParcelable("result_path");
        isVideo = getArguments().getBoolean("is_video");
        shareHelper = AppUtilityMethods.Companion.getInstance();

    }

    /**
     * CLEAR_TOP with NEW_TASK brings up MainActivity with the activities above it cleared, and
     * then the current host is finished.
     */
    public void openMainActivity() {
        Intent i = new Intent(getActivity(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void handleBack() {
        // The first back press shows the rate dialog unless rating was already clicked; the next
        // one leaves by popping the back stack inside MainActivity or by finishing any other host.
        if (!AppPreferences.getInstance().isRateClicked(getActivity()) && !rateDialogShown) {
            RateDialog.showRateDialog(getActivity());
            rateDialogShown = true;
        } else {
            if (getActivity() instanceof MainActivity) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else
                getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * After playback ends, the video rewinds to the start and shows the play icon; the next tap
     * restarts it through togglePlayback.
     */
    private void resetVideo() {
        mPlayView.setVisibility(View.VISIBLE);

        cv_video_case.invalidate();
        mVideoView.seekTo(0);
    }

    /**
     * The icon is shown while paused and hidden while playing.
     */
    private void togglePlayback() {


        if (mVideoView.isPlaying()) {
            mPlayView.setVisibility(View.VISIBLE);
            mVideoView.pause();
        } else {
            mPlayView.setVisibility(View.GONE);
            mVideoView.start();
        }

    }
}
