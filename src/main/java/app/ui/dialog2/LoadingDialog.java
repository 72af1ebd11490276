/*
 * Non-cancelable centred dialog that plays an animated GIF as a loading indicator. The constructor
 * sets the layout, onCreate loads the GIF into the image view with Glide, and onStart blocks
 * cancelling each time the dialog is shown.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import com.nortenix.framelibrary.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * 加载弹窗
 */
public class LoadingDialog extends Dialog {

    public ImageView loadingImage;

    public LoadingDialog(Context context) {
        super(context, R.style.StyleNotDimBaseDialog);
        setContentView(R.layout.widget_dialog_loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingImage = findViewById(R.id.loading_img);
        RequestBuilder<GifDrawable> request = Glide.with(getContext()).asGif();
        request.load(Integer.valueOf(R.drawable.ic_dialog_loading));
        request.into(loadingImage);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, so these replace any setCancelable or setCanceledOnTouchOutside call
        // made before show().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
    }
}
