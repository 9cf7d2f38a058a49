/*
 * Shows the files attached to one order, lets the user download any of them or preview images, and
 * uploads new files to the server. orderInfo must be set before loadFileList or uploadFile runs,
 * because both send its ID. An upload goes through a confirm dialog, a storage and camera
 * permission request and a system file chooser; the chosen file comes back through
 * onActivityResult and is passed to uploadFile, and a successful upload reloads the list. fileList
 * is shared by the activity, the adapter and the spacing decoration, and it is replaced as a whole
 * whenever the list request succeeds. Downloads are handed to the system DownloadManager while a
 * file-type icon is animated away from the tapped button.
 */
package com.alririx.shangfayun.ui.activity.mediate_service;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.mediate.listeners.ImageFadeOutListener;
import com.app.core.util.DownloadHelper;
import app.util2.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.android.agnetty.core.AgnettyFutureListener;
import com.android.agnetty.core.AgnettyResult;
import com.android.agnetty.future.upload.form.FormUploadFile;
import com.alririx.shangfayun.R;
import com.alririx.shangfayun.future.HttpFormFuture;
import com.alririx.shangfayun.pojo.OrderFile;
import com.alririx.shangfayun.pojo.OrderInfo;
import com.alririx.shangfayun.pojo.http.AppRequest;
import com.alririx.shangfayun.pojo.http.AppResponse;
import com.alririx.shangfayun.ui.activity.BaseActivity;
import com.alririx.shangfayun.ui.activity.common.PhotoPagerActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderFilesActivity extends BaseActivity {

    /**
     * Request code sent with the chooser intent; onActivityResult must compare against the same
     * value to pick up the chosen file.
     */
    protected static final int REQUEST_CODE_OPEN_DOCUMENT = 0x01;

    /**
     * Order whose files are shown; its ID goes into every list and upload request, so it must be
     * non-null before either runs.
     */
    public OrderInfo orderInfo;

    public TextView titleView;
    public TextView backView;
    public TextView rightView;

    public SwipeRecyclerView listView;

    /**
     * Backing data for the adapter; an adapter position maps to an index here after subtracting
     * headerCount.
     */
    public List<OrderFile> fileList = new ArrayList<>();
    public FileAdapter adapter;

    public void onBackClick(View view) {
        finish();
    }

    public void onUploadClick(View view) {
        showUploadConfirmDialog();
    }

    /**
     * Fetches the order's file list from the server and replaces fileList with it. Only a response
     * with Status 0 changes the list; any other status leaves the old entries in place and shows
     * nothing.
     */
    public final void loadFileList() {
        AppRequest request = new AppRequest.Build("Custom/Tj/FileList.ashx")
                .addParam("ID",orderInfo.ID+ "")
                .create();

        new HttpFormFuture.Builder(this)
                .setData(request)
                .setListener(new AgnettyFutureListener() {
                    @Override
                    public void onComplete(AgnettyResult agnettyResult) {
                        // Progress is dismissed here on completion; a failed upload dismisses
                        // its progress indicator in its own exception handler.
                        dismissProgress();

                        AppResponse response = agnettyResult.getAttach();
                        if (response.Status == 0) {
                            List<OrderFile> sources = response.resultsToList(OrderFile.class);
                            // Clearing before adding means the entries seeded from the order data
                            // are dropped rather than duplicated, and notifyDataSetChanged is used
                            // because the whole list may differ.
                            fileList.clear();
                            fileList.addAll(sources);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onException(AgnettyResult agnettyResult) {
                        // On failure only a toast is shown; fileList and the adapter keep their
                        // current contents.
                        AppUtils.showToast(OrderFilesActivity.this, "数据加载失败");
                    }
                }).execute();
    }

    // 申请存储和相机权限，结果交给文件选择器处理
    public static void requestChooserPermissions(OrderFilesActivity activity) {
        // RxPermissions emits one combined boolean for both permissions, true only when every
        // requested permission is granted, and that value is handed straight to openFileChooser.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> activity.openFileChooser(granted), Throwable::printStackTrace);
    }

    public void openFileChooser(Boolean granted) {
        if (granted) {
            //Choose a file
            Intent target = new Intent(Intent.ACTION_GET_CONTENT);
            target.setType("*/*");
            target.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                // createChooser shows the picker every time. ActivityNotFoundException is caught
                // for devices where no app handles ACTION_GET_CONTENT.
                startActivityForResult(Intent.createChooser(target, "选择上传文件"), REQUEST_CODE_OPEN_DOCUMENT);
            } catch (ActivityNotFoundException e) {
                AppUtils.showToast(this, "Please install a File Manager.");
            }
        } else {
            AppUtils.showToast(this, "获取权限失败");
        }
    }

    /**
     * Starts a DownloadManager download of the file into this app's external Downloads directory,
     * registers the helper's completion receiver, then plays an icon animation from the tapped
     * view. It is called from a permission callback, so when granted is false it only shows a
     * toast.
     */
    public void downloadFile(OrderFile orderFile, View view, Boolean granted) {
        if (granted) {
            DownloadHelper downloadHelper = new DownloadHelper(this, orderFile.FilePath);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadHelper.url));
            request.setAllowedOverRoaming(false);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(downloadHelper.fileName);
            request.setDescription("文件正在下载中......");
            request.setVisibleInDownloadsUi(true);
            // The target sits under getExternalFilesDir, the app's own external directory, and the
            // helper's filePath is set to its absolute path.
            File destination = new File(downloadHelper.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadHelper.fileName);
            request.setDestinationUri(Uri.fromFile(destination));
            downloadHelper.filePath = destination.getAbsolutePath();
            // The DownloadManager service is looked up only if the helper has none yet; if the
            // service is unavailable, enqueue is skipped and downloadId stays unset.
            if (downloadHelper.downloadManager == null) {
                downloadHelper.downloadManager = (DownloadManager) downloadHelper.context.getSystemService(Context.DOWNLOAD_SERVICE);
            }
            DownloadManager downloadManager = downloadHelper.downloadManager;
            if (downloadManager != null) {
                downloadHelper.downloadId = downloadManager.enqueue(request);
            }
            // A completion receiver is registered on the helper's context for every download
            // started here.
            downloadHelper.context.registerReceiver(downloadHelper.completeReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

            ImageView dragView = new ImageView(this);

            // The icon is chosen by a case-insensitive extension check; for example "Report.DOCX"
            // gives icon_word, and any extension not listed keeps icon_other.
            String fileExt = AppUtils.getFileExtension(orderFile.FileName);
            int resourceId = R.mipmap.icon_other;
            if("doc".equalsIgnoreCase(fileExt) || "docx".equalsIgnoreCase(fileExt)){
                resourceId = R.mipmap.icon_word;
            }else if("xls".equalsIgnoreCase(fileExt) || "xlsx".equalsIgnoreCase(fileExt)){
                resourceId = R.mipmap.icon_excel;
            }else if("png".equalsIgnoreCase(fileExt) || "jpg".equalsIgnoreCase(fileExt) || "jpe".equalsIgnoreCase(fileExt)
                    || "jpeg".equalsIgnoreCase(fileExt) || "bmp".equalsIgnoreCase(fileExt) || "gif".equalsIgnoreCase(fileExt)){
                resourceId = R.mipmap.icon_img;
            }
            dragView.setImageResource(resourceId);

            final int[] mStartLocation = new int[2]; // 一个整型数组，用来存储按钮的X、Y坐标
            view.getLocationInWindow(mStartLocation);// 获取在窗口内的坐标
            // The overlay layout is added to the decor view only once and is found again through
            // its id animLayout on later downloads. This lets the icon be drawn above the whole
            // window using window coordinates.
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            LinearLayout rootLayout = decorView.findViewById(R.id.animLayout);
            if (rootLayout == null) {
                rootLayout = new LinearLayout(this);
                rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                rootLayout.setId(R.id.animLayout);
                rootLayout.setBackgroundResource(android.R.color.transparent);
                decorView.addView(rootLayout);
            }
            rootLayout.addView(dragView);
            // Setting the margins to the start location places the icon over the tapped button
            // before it moves.
            applyPosition(dragView, mStartLocation);

            final int[] mEndLocation = new int[2];

            // The offsets are end minus start on each axis, with 40 px added to the horizontal
            // offset.
            int endX = mEndLocation[0] - mStartLocation[0] + 40;
            int endY = mEndLocation[1] - mStartLocation[1];

            // Horizontal motion is linear while vertical motion accelerates, so together they
            // trace a falling curve rather than a straight line.
            TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
            translateAnimationX.setInterpolator(new LinearInterpolator());
            translateAnimationX.setRepeatCount(0);//动画重复执行的次数
            translateAnimationX.setFillAfter(true);

            TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
            translateAnimationY.setInterpolator(new AccelerateInterpolator());
            translateAnimationY.setRepeatCount(0);//动画重复执行的次数
            translateAnimationX.setFillAfter(true);

            // Passing false keeps each child's own interpolator instead of a shared one, while the
            // 400 ms duration set below applies to both children.
            AnimationSet set = new AnimationSet(false);
            set.setFillAfter(false);
            set.addAnimation(translateAnimationY);
            set.addAnimation(translateAnimationX);
            set.setDuration(400);// 动画的执行时间
            dragView.startAnimation(set);
            // 动画监听事件
            set.setAnimationListener(new ImageFadeOutListener(this, dragView));
        } else {
            AppUtils.showToast(this, "获取权限失败");
        }
    }

    /**
     * Places a view by turning an x,y pair into the left and top margins of LinearLayout params,
     * so the view must sit inside a LinearLayout for the margins to take effect.
     */
    public final View applyPosition(View view, int[] location){
        int locationX = location[0];
        int locationY = location[1];

        LinearLayout.LayoutParams _params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        _params.leftMargin = locationX;
        _params.topMargin = locationY;
        view.setLayoutParams(_params);
        return view;
    }

    //上传提示框
    public final void showUploadConfirmDialog() {
        // Only the positive button moves on to the permission request; the negative button just
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.confirm_upload_file_msg)
                .setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderFilesActivity.requestChooserPermissions(OrderFilesActivity.this);
                    }
                }).create().show();
    }

    /**
     * Uploads one file for the current order, showing progress until either callback dismisses it.
     * With byteFiles null the file is read from disk at path, under field "file[]", using the name
     * taken from that path. Otherwise the bytes go under field "file", and path is used as the
     * file name.
     */
    public final void uploadFile(String path, byte[] byteFiles) {
        showProgress();
        AppRequest.Build build = new AppRequest.Build("Custom/Tj/FileUpload.ashx")
                .addParam("ID",orderInfo.ID+ "");
        if(byteFiles == null){
            String fileName = AppUtils.getFileName(path);
            build.addFile(new FormUploadFile("file[]",fileName,path));
        }else{
            build.addFile(new FormUploadFile("file",path,byteFiles));
        }
        AppRequest request = build.create();

        new HttpFormFuture.Builder(this)
                .setData(request)
                .setListener(new AgnettyFutureListener() {
                    @Override
                    public void onComplete(AgnettyResult agnettyResult) {
                        dismissProgress();

                        AppResponse response = agnettyResult.getAttach();
                        // A successful upload reloads the list from the server instead of adding
                        // the entry locally, so the row shows the server's uploader name and time.
                        if (response.Status == 0) {
                            loadFileList();
                        }
                    }

                    @Override
                    public void onException(AgnettyResult agnettyResult) {
                        dismissProgress();
                        AppUtils.showToast(OrderFilesActivity.this, "数据加载失败");
                    }
                }).execute();
    }

    /********************************************************************************************
     Adapter
     */
    public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * Both counts stay 0 in this file, so the adapter shows exactly fileList.size() rows, or
         * one placeholder row when the list is empty.
         */
        public int headerCount = 0;
        public int footerCount = 0;

        public boolean isListEmpty() {
            return fileList == null || fileList.isEmpty();
        }

        /**
         * Footer positions are those past the last data row, which is headerCount +
         * fileList.size().
         */
        public boolean isFooterPosition(int position) {
            return footerCount > 0 && position >= (headerCount + fileList.size());
        }

        @Override
        public int getItemViewType(int position) {
            // The empty case is checked first, so position 0 becomes the placeholder even if a
            // header count were set.
            if (isListEmpty() && position == 0) {
                return TYPE_EMPTY;
            } else if (headerCount > 0 && position < headerCount) {
                return TYPE_HEADER;
            } else if (isFooterPosition(position)) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }
        }

        @Override
        public int getItemCount() {
            // For example, 3 files with no header or footer give 3 rows, and an empty list gives 1
            // row for the placeholder.
            if (isListEmpty()) {
                return headerCount + 1;
            } else {
                return headerCount + fileList.size() + footerCount;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof FileViewHolder) {
                FileViewHolder fileViewHolder = (FileViewHolder) holder;
                // Subtracting headerCount converts the adapter position into an index in fileList.
                OrderFile orderFile = fileList.get(position - headerCount);

                fileViewHolder.fileNameView.setText(orderFile.FileName);
                StringBuilder labelBuilder = new StringBuilder();
                // Html.fromHtml renders the font tags, so the connecting words show in grey
                // between the uploader name and the upload time.
                labelBuilder.append(orderFile.Uname)
                        .append(" <font color='#999999'>于</font> ")
                        .append(orderFile.AddTime)
                        .append(" <font color='#999999'>上传</font>");
                fileViewHolder.authLabelView.setText(Html.fromHtml(labelBuilder.toString()));

                // The tag carries the bound OrderFile, so the click handler can find the file
                // without looking up its position.
                fileViewHolder.itemView.setTag(orderFile);
            }
        }

        /**
         * View type ids, returned by getItemViewType and switched on in onCreateViewHolder.
         */
        static final int TYPE_NORMAL = 1;
        static final int TYPE_HEADER = 0;
        static final int TYPE_FOOTER = 2;
        static final int TYPE_EMPTY = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(viewType == TYPE_HEADER){
                return null;
            }else if(viewType == TYPE_FOOTER){
                return null;
            }else if(viewType == TYPE_NORMAL){
                // The row is inflated without a parent, so FileViewHolder has to supply its own
                // RecyclerView layout params.
                View item_view = View.inflate(OrderFilesActivity.this, R.layout.order_file_list_item, null);
                FileViewHolder holder = new FileViewHolder(item_view);
                return holder;
            }else if(viewType == TYPE_EMPTY){
                View emptyView = View.inflate(OrderFilesActivity.this, R.layout.list_item_empty, null);
                EmptyViewHolder holder = new EmptyViewHolder(emptyView);
                return holder;
            }
            return null;
        }

    }

    /**
     * One file row. Both the row and its download button send clicks to onClick, which tells them
     * apart by comparing the clicked view with downloadButton.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        public TextView fileNameView;
        public TextView authLabelView;
        public TextView downloadButton;

        public FileViewHolder(View view) {
            super(view);

            // Because the item was inflated with no parent, these params make the row fill the
            // list's width and wrap its height.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));

            fileNameView = view.findViewById(R.id.fileName);
            authLabelView = view.findViewById(R.id.authLabel);
            downloadButton = view.findViewById(R.id.downloadBtn);

            view.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Object tag = itemView.getTag();
            // A holder that has not been bound yet has no tag, so its clicks are ignored.
            if(tag == null)
                return;

            OrderFile orderFile = (OrderFile) tag;

            // Download first asks for storage permission, and downloadFile handles both the
            // granted and the refused outcome.
            if(view == downloadButton) {
                OrderFilesActivity activity = OrderFilesActivity.this;
                new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> activity.downloadFile(orderFile, view, granted), Throwable::printStackTrace);
            }else{
                String suffix = AppUtils.getFileExtension(orderFile.FileName);
                // This is the same image extension set used for the download icon. Images open in
                // PhotoPagerActivity at index 0 with the file path; every other type shows a
                // "preview not supported" message.
                if("png".equalsIgnoreCase(suffix) || "jpg".equalsIgnoreCase(suffix) || "jpe".equalsIgnoreCase(suffix)
                        || "jpeg".equalsIgnoreCase(suffix) || "bmp".equalsIgnoreCase(suffix) || "gif".equalsIgnoreCase(suffix)){
                    Intent intent = new Intent(OrderFilesActivity.this, PhotoPagerActivity.class);
                    intent.putExtra("images", orderFile.getFilePath());
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }else{
                    AppUtils.showToastRes(OrderFilesActivity.this, R.string.file_nonsupport_preview);
                }
            }
        }
    }
    //空数据占位
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The placeholder takes the list's measured height at the moment it is created, so it
         * fills the visible list area once the list has been laid out.
         */
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    listView.getMeasuredHeight()));
        }
    }

    /**
     * Adds vertical gaps above list rows.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingDecoration(int dp) {
            // The gap is converted from dp to pixels once, here in the constructor.
            spacing = AppUtils.dpToPx(dp);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            final int position = parent.getChildAdapterPosition(view);
            // The empty placeholder gets no offset. The first row gets a fixed 2 dp top, header
            // and footer rows get nothing, and every other row gets spacing on top; with 12 dp,
            // for example, that is the gap between consecutive files.
            boolean isEmptyItem = adapter.isListEmpty() && position == 0;
            if(!isEmptyItem) {
                if (position == 0) {
                    outRect.top = AppUtils.dpToPx(2);
                } else if (adapter.headerCount > 0 && position < adapter.headerCount) {

                } else if (adapter.isFooterPosition(position)) {

                } else {
                    outRect.top = spacing;
                }
            }
        }
    }

}
