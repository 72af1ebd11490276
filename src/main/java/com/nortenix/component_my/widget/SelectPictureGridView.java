/*
 * Grid for choosing pictures up to a maximum count: pictures holds the paths and the adapter shows
 * them. Item clicks, the pick-again/delete dialog and the picker callback are objects built in the
 * constructor around this view, and they drive addOrReplacePicture, replacePicture and
 * removePicture. editIndex is the shared state that tells an incoming path whether to append or to
 * replace. The hosting activity has to pass its activity results to handleActivityResult so that
 * the picker's chooser receives them.
 */
package com.nortenix.component_my.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import app.util.CommonUtils;
import com.nortenix.component_my.R;
import app.my.adapter.SelectPictureAdapter;
import app.mine.photo.AvatarPicker;
import app.mine.photo.SelectionDialog;
import com.nortenix.ui.NGridView;

import app.picker.PickerDialogCallback;
import app.picker.PictureItemClickListener;
import app.picker.PictureSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:选择图片的view
 */
public class SelectPictureGridView extends NGridView {
    public AvatarPicker pictureHelper;
    public SelectPictureAdapter adapter;
    public OnSelectPictureListener pictureListener;
    public SelectionDialog actionDialog;
    /**
     * 编辑图片操作
     * 此变量表示点开编辑操作时获取的图片位置坐标
     * 当此值为-1时表示进行添加操作，否则表示为修改或删除图片操作
     * 添加、修改完毕后此变量会被重新赋为-1
     */
    public int editIndex = -1;
    public List<String> pictures = new ArrayList<>();

    public interface OnSelectPictureListener {

    }

    public SelectPictureGridView(Context context) {
        this(context, null);
    }

    /**
     * 提供给选择图片后的回调监听
     */
    public void setOnSelectPictureListener(AvatarPicker.AvatarCallback callback) {
        // Stores the callback on the picker, not on this view; pictureHelper must already exist,
        // and the constructor creates it before anything else.
        pictureHelper.callback = callback;
    }

    public SelectPictureGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectPictureGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is cast to Activity, so this view can only be built with an Activity
        // context; any other context throws ClassCastException here.
        pictureHelper = new AvatarPicker((Activity) context, false);
        actionDialog = new SelectionDialog(context, new String[]{CommonUtils.getString(R.string.select_again), CommonUtils.getString(R.string.delete)});
        adapter = new SelectPictureAdapter(context);
        // The adapter is handed the pictures list itself, the same object that the add, replace
        // and remove methods change.
        adapter.setData(pictures);
        setAdapter(adapter);

        actionDialog.setListener(new PickerDialogCallback(this));
        setOnSelectPictureListener(new PictureSelectListener(this));
        setOnItemClickListener(new PictureItemClickListener(this));
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        pictureHelper.imageChooser.handleActivityResult(requestCode, resultCode, data);
    }

    public int getMaxSelectNum() {
        return adapter.maxCount;
    }

    public List<String> getPictureList() {
        // Returns the field itself, not a copy, so changes made through it skip refreshAdapter.
        return pictures;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        adapter.maxCount = maxSelectNum;
    }

    /**
     * 添加、修改操作
     */
    public void addOrReplacePicture(String path) {
        if (editIndex == -1) {
            pictures.add(path);
            refreshAdapter();
        } else {
            // Example: pictures [a, b], editIndex 1 and path c give [a, c] and reset editIndex to
            // -1; the dialog is dismissed only on this replace path.
            replacePicture(editIndex, path);
            editIndex = -1;
            actionDialog.dialog.dismiss();
        }
    }

    /**
     * 再次选择
     *
     * @param index 被修改图片位置坐标
     */
    public void replacePicture(int index, String path) {
        pictures.set(index, path);
        refreshAdapter();
    }

    /**
     * 删除图片
     *
     * @param index 被删除图片的位置坐标
     */
    public void removePicture(int index) {
        // List.remove(int) removes by position and throws IndexOutOfBoundsException for an index
        // outside the list.
        pictures.remove(index);
        refreshAdapter();
    }

    private void setOnSelectPictureListener(OnSelectPictureListener listener) {
        this.pictureListener = listener;
    }

    public final void refreshAdapter() {
        adapter.setDataAndNotify(pictures);
    }
}
