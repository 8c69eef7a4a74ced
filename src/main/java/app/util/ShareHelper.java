/*
 * Shares an image or video file to WeChat through its open SDK or through the system share sheet,
 * picked from a bottom sheet dialog. getFileUri turns the file into a FileProvider content Uri and
 * grants WeChat read access, and shareToWeChat sends that Uri as an image path or a video URL
 * depending on AppUtils.isVideoFile. The dialog's top and bottom rows send to WeChat with scene 0
 * and 1; the middle row opens a chooser for an ACTION_SEND intent.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.databinding.ImageButtonRowBinding;

import com.eldaza.day.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class ShareHelper {

    /**
     * A null or missing file gives null; otherwise the authority is the package name plus
     * ".fileprovider", which must match a declared FileProvider, or getUriForFile throws
     * IllegalArgumentException.
     */
    public static Uri getFileUri(Context context, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        Uri uri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".fileprovider",
                file
                );
        // Granting read access to com.tencent.mm lets WeChat open the content Uri without it being
        // passed in an intent.
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }

    public static void shareToWeChat(Context context, String filePath, int scene) {
        String appId = "YOUR_WECHAT_APP_ID";

        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        WXMediaMessage msg = new WXMediaMessage();

        // filePath must name an existing file: otherwise getFileUri returns null and toString
        // throws NullPointerException.
        if (AppUtils.isVideoFile(filePath)) {
            WXVideoObject videoObject = new WXVideoObject();
            videoObject.videoUrl = getFileUri(context, new File(filePath)).toString();
            msg.mediaObject = videoObject;
            msg.title = "video";
        } else {
            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(getFileUri(context, new File(filePath)).toString());
            msg.mediaObject = imgObj;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "img" plus the current milliseconds for both images and videos.
        req.transaction = buildTransactionId("img");
        req.message = msg;
        // 0 微信，1 朋友圈
        req.scene = scene;

        api.sendReq(req);
    }

    private static String buildTransactionId(final String type) {
        // A null type gives only the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void showShareDialog(Context context, String path, File file) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        ImageButtonRowBinding binding = (ImageButtonRowBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_share, null, false);
        binding.llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWeChat(context, path, 0);
            }
        });
        binding.llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWeChat(context, path, 1);
            }
        });
        binding.llMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(AppUtils.isVideoFile(file.getPath()) ? "video/*" : "image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(intent, "Share to"));
            }
        });
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }
}
