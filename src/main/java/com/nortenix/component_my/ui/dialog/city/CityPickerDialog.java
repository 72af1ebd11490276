/*
 * Drives a three-level province, city and district picker in a bottom sheet, using one ListView
 * whose adapter data is swapped as the user moves down the CityInfo tree through each item's
 * childrens. A row tap records the choice and posts a delayed message to mHandler. The handler
 * then opens the next level or, when there is none, reports the tapped item through
 * OnCityPickListener and closes the sheet. Three tab labels show the choices so far, and tapping
 * one re-shows that level's list with its saved position while an animated underline slides to the
 * active tab. The three lists, the saved positions and mCurIndex are shared by all these paths,
 * and a tap on a level clears the saved position of the level directly below it.
 */
package com.nortenix.component_my.ui.dialog.city;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nortenix.component_my.R;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.ui.dialog.BottomSheetDialog;
import app.util.CommonUtils;

import java.util.List;

/**
 * <p>
 * 省市区选择器
 */
public class CityPickerDialog {

    public Context mContext;
    public BottomSheetDialog mBottomSheet;
    public View mContentView;
    public ImageView mCloseImg;
    public TextView mProvinceTv;
    public TextView mCityTv;
    public TextView mAreaTv;
    public View mLineV;
    public ListView mLv;
    public CityPickerLvAdapter mCityPickerLvAdapter;
    // 选择数据列表
    public List<CityInfo> mProvinceList, mCityList, mAreaList;
    //选中省市区列表索引值
    public final int INDEX_PROVINCE = 0;
    public final int INDEX_CITY = 1;
    public final int INDEX_AREA = 2;

    // 动画时间间隔
    public final int DELAY_TIME = 150;
    // 当前选中tab
    public int mCurIndex = INDEX_PROVINCE;
    // 默认选中状态
    public final int DEFAULT_POSITION = -1;
    // 当前选中省市区
    public int mProvincePosition = DEFAULT_POSITION;
    public int mCityPosition = DEFAULT_POSITION;
    public int mAreaPosition = DEFAULT_POSITION;
    /**
     * True between the start and end callbacks of the current underline animation; dismiss() reads
     * it to decide whether to wait.
     */
    public boolean mIsRunning = false;

    public CityPickerHelper mCityPickerHelper;

    public OnCityPickListener mOnCityPickListener;
    /**
     * The most recent underline animation, replaced each time initTabLine's posted task runs.
     */
    public Animator mAnimator;

    /**
     * The helper must exist before initView, which loads the province list from it, and
     * initListener must come after initView because it attaches to the views found there.
     */
    public CityPickerDialog(Context context) {
        mContext = context;
        mBottomSheet = new BottomSheetDialog(context);
        mBottomSheet.setContentView(R.layout.my_widget_city_picker);

        // 初始化帮助类
        mCityPickerHelper = CityPickerHelper.getInstance(context);

        initView();
        initListener();
    }

    /**
     * 隐藏
     */
    private void dismiss() {
        // With no underline animation running, the sheet closes at once; otherwise closing is
        // deferred to the end of the current animation.
        if (!mIsRunning) {
            mBottomSheet.dismiss();
        } else if (mAnimator != null) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mBottomSheet.dismiss();
                }
            });
        } else {
            mBottomSheet.dismiss();
        }
    }

    /**
     * 获取TabLine移动动画
     * @param targetTv 目标View
     */
    private Animator getTabLineAnimator(TextView targetTv) {

        // 横向移动动效
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mLineV, "X", mLineV.getX(), targetTv.getX());

        // 改变长度动效
        final ViewGroup.LayoutParams params = mLineV.getLayoutParams();
        // The width goes from the line's current layout width to the target tab's measured width,
        // and each frame writes it back through setLayoutParams; for example, moving from a 40px
        // tab to a 60px tab widens the line by 20px over the run.
        ValueAnimator animator2 = ValueAnimator.ofInt(params.width, targetTv.getMeasuredWidth());
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = (int) animation.getAnimatedValue();
                mLineV.setLayoutParams(params);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(animator1, animator2);
        // The set is started here and returned to initTabLine, which attaches its running-state
        // listener and calls start on the same object.
        animatorSet.start();
        return animatorSet;
    }

    private void initListener() {
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tab clicks act only when another level is shown. updateDateAndIndex leaves the list and
        // mCurIndex unchanged if the stored list is null or empty, but the underline still moves.
        mProvinceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要判断当前index是否已经在省级索引下
                if (mCurIndex != INDEX_PROVINCE) {
                    updateDateAndIndex(mProvinceList, INDEX_PROVINCE);
                    // updateDateAndIndex cleared the adapter highlight, so the saved position of
                    // this level is marked again here; a saved -1 leaves no row marked.
                    // setSelection then scrolls to that row.
                    updateSelected(mProvincePosition);
                    mLv.setSelection(mProvincePosition);
                    initTabLine(INDEX_PROVINCE);
                }
            }
        });

        mCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要判断当前index是否已经在市级索引下
                if (mCurIndex != INDEX_CITY) {
                    updateDateAndIndex(mCityList, INDEX_CITY);
                    updateSelected(mCityPosition);
                    mLv.setSelection(mCityPosition);
                    initTabLine(INDEX_CITY);
                }
            }
        });

        mAreaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要判断当前index是否已经在县区级索引下
                if (mCurIndex != INDEX_AREA) {
                    updateDateAndIndex(mAreaList, INDEX_AREA);
                    updateSelected(mAreaPosition);
                    mLv.setSelection(mAreaPosition);
                    initTabLine(INDEX_AREA);
                }
            }
        });

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // obj stays null for a province tap, since the handler reads it only on the city
                // and area levels.
                Message message = Message.obtain();
                switch (mCurIndex) {
                    case INDEX_PROVINCE:
                        // Choosing a province clears the city position and takes its children as
                        // the next list; the actual switch to the city level waits for mHandler.
                        CityInfo provinceInfo = mProvinceList.get(position);
                        mProvinceTv.setText(provinceInfo.name);
                        mProvincePosition = position;
                        mCityPosition = DEFAULT_POSITION;
                        mCityList = provinceInfo.childrens;
                        updateSelected(mProvincePosition);
                        break;
                    case INDEX_CITY:
                        // Choosing a city clears the area position and carries the city as the
                        // payload, because it becomes the result when the city has no children.
                        CityInfo cityInfo = mCityList.get(position);
                        mCityTv.setText(cityInfo.name);
                        mCityPosition = position;
                        mAreaPosition = DEFAULT_POSITION;
                        mAreaList = cityInfo.childrens;
                        updateSelected(mCityPosition);
                        message.obj = cityInfo;
                        break;
                    case INDEX_AREA:
                        CityInfo areaInfo = mAreaList.get(position);
                        mAreaTv.setText(areaInfo.name);
                        // No level switch follows an area tap, so the underline is re-run here to
                        // measure the area tab after its text became the chosen name.
                        initTabLine(INDEX_AREA);
                        mAreaPosition = position;
                        updateSelected(mAreaPosition);
                        message.obj = areaInfo;
                        break;
                }
                // The delay lets the tick on the tapped row show before the list is switched.
                // The tab of this tap travels in the message; a newer tap replaces a pending one.
                message.what = mCurIndex;
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendMessageDelayed(message, DELAY_TIME);
            }
        });
    }

    /**
     * 初始化TabLine动效
     * @param index 目标列表Index
     */
    private void initTabLine(final int index) {
        // Posting defers the measuring to a later turn of the UI thread's queue, after the tab
        // texts and visibility just set have had a chance to lay out.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                switch (index) {
                    case INDEX_PROVINCE:
                        mAnimator = getTabLineAnimator(mProvinceTv);
                        break;
                    case INDEX_CITY:
                        mAnimator = getTabLineAnimator(mCityTv);
                        break;
                    case INDEX_AREA:
                        mAnimator = getTabLineAnimator(mAreaTv);
                        break;
                }
                // These callbacks keep mIsRunning in step with this animation, which is what
                // dismiss() checks.
                mAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mIsRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsRunning = true;
                    }
                });
                mAnimator.start();
            }
        });
    }

    /**
     * 根据index初始化tab栏显示
     * @param index 目标index
     */
    private void initTabTv(int index) {
        // The given level's tab gets the please_choose text in color_FF5900, earlier tabs keep
        // their chosen names in color_121C32, and later tabs are set INVISIBLE, which keeps their
        // layout space and stops them receiving taps before their level exists.
        switch (index) {
            case INDEX_PROVINCE:
                mProvinceTv.setText(CommonUtils.getString(R.string.please_choose));
                mProvinceTv.setTextColor(CommonUtils.getColor(R.color.color_FF5900));

                mCityTv.setVisibility(View.INVISIBLE);
                mAreaTv.setVisibility(View.INVISIBLE);
                break;
            case INDEX_CITY:
                mProvinceTv.setTextColor(CommonUtils.getColor(R.color.color_121C32));

                mCityTv.setVisibility(View.VISIBLE);
                mCityTv.setText(CommonUtils.getString(R.string.please_choose));
                mCityTv.setTextColor(CommonUtils.getColor(R.color.color_FF5900));

                mAreaTv.setVisibility(View.INVISIBLE);
                break;
            case INDEX_AREA:
                mProvinceTv.setTextColor(CommonUtils.getColor(R.color.color_121C32));
                mCityTv.setVisibility(View.VISIBLE);
                mCityTv.setTextColor(CommonUtils.getColor(R.color.color_121C32));

                mAreaTv.setVisibility(View.VISIBLE);
                mAreaTv.setText(CommonUtils.getString(R.string.please_choose));
                mAreaTv.setTextColor(CommonUtils.getColor(R.color.color_FF5900));
                break;
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        mContentView= mBottomSheet.contentView;
        LinearLayout mLl = mContentView.findViewById(R.id.city_picker_ll);
        mCloseImg = mContentView.findViewById(R.id.city_picker_close_img);
        mProvinceTv = mContentView.findViewById(R.id.city_picker_province_tv);
        mCityTv = mContentView.findViewById(R.id.city_picker_city_tv);
        mAreaTv = mContentView.findViewById(R.id.city_picker_area_tv);
        mLineV = mContentView.findViewById(R.id.city_picker_line_v);
        mLv = mContentView.findViewById(R.id.city_picker_lv);

        // 调整显示高度为 70% 屏幕高度
        ViewGroup.LayoutParams layoutParams = mLl.getLayoutParams();
        // The outer layout's height is set to 70% of the screen height, truncated to int; a 2340px
        // screen gives 1638px.
        layoutParams.height = (int) (CommonUtils.getScreenHeight() * 0.7D);
        mLl.setLayoutParams(layoutParams);

        mCityPickerLvAdapter = new CityPickerLvAdapter(mContext);
        // The province list is the root of the tree; the city and area lists are taken from its
        // items' children on each tap.
        mProvinceList = mCityPickerHelper.getData();
        mCityPickerLvAdapter.setDataAndNotify(mProvinceList);
        mLv.setAdapter(mCityPickerLvAdapter);

        initTabTv(INDEX_PROVINCE);

        // 初始化默认TabLine
        initTabLine(INDEX_PROVINCE);
    }

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that creates the
     * dialog. Every path returns false, handing the message on to Handler's own handleMessage.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage (Message msg) {
            // The tab changed since the tap, so that tap no longer applies.
            if (msg.what != mCurIndex) {
                return false;
            }
            // mCurIndex still names the level that was tapped, since the level switch happens only
            // below.
            switch (mCurIndex) {
                //进入市级索引
                case INDEX_PROVINCE:
                    // A province without children leaves the picker on the province list, because
                    // updateDataAndTab returns false and nothing else happens.
                    updateDataAndTab(mCityList, INDEX_CITY);
                    break;
                //进入县区级索引
                case INDEX_CITY:
                    // 当前无县区级级别。如果县区级别为null说明城市没有下级
                    if (!updateDataAndTab(mAreaList, INDEX_AREA) &&  mOnCityPickListener != null) {
                        mOnCityPickListener.onCityPick((CityInfo) msg.obj);
                        dismiss();
                    }
                    break;
                // 关闭选择器，返回选择结果
                case INDEX_AREA:
                    // With no listener set, the sheet stays open after an area tap.
                    if (mOnCityPickListener != null) {
                        mOnCityPickListener.onCityPick((CityInfo) msg.obj);
                        dismiss();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 更新数据为Null或长度为0的话返回 false
     * @param list 待更新数据
     * @param index 待更新的下标
     * @return 是否更新成功
     */
    private boolean updateDataAndTab(List<CityInfo> list, int index) {
        // Only a non-empty list switches the level. The data is set first, then the tab texts,
        // then the underline, so the posted underline measures the tabs after initTabTv has
        // changed them.
        if (list == null || list.size() == 0) {
            return false;
        }
        updateDateAndIndex(list, index);
        initTabTv(index);
        initTabLine(index);
        return true;
    }

    /**
     * 更新数据及index
     * @param data 要更新的数据
     * @param index 要更新的index
     */
    private void updateDateAndIndex(List<CityInfo> data, int index) {
        // Clearing the highlight before swapping data stops a row index from the old level marking
        // the same row in the new list. mCurIndex moves only together with the data.
        if (data != null && data.size() != 0) {
            mCityPickerLvAdapter.setSelectedPosition(DEFAULT_POSITION);
            mCityPickerLvAdapter.setDataAndNotify(data);
            mCurIndex = index;
        }
    }


    private void updateSelected(int position) {
        // -1 means the level has no saved choice; nothing is redrawn and the adapter keeps its
        // current highlight.
        if (position != DEFAULT_POSITION) {
            mCityPickerLvAdapter.setSelectedPosition(position);
            mCityPickerLvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置选择省市区的回调
     */
    public void setOnCityPickListener(OnCityPickListener onCityPickListener) {
        mOnCityPickListener = onCityPickListener;
    }

    /**
     * 展示
     */
    public void show() {
        // The view, data and listeners were set up in the constructor, so choices and saved
        // positions carry over if the same instance is shown again.
        mBottomSheet.show();
    }

    /**
     * Receives the final pick: an area, or a city when that city has no area list.
     */
    public interface OnCityPickListener {
        /**
         * @param cityInfo 选择结果
         */
        void onCityPick(CityInfo cityInfo);
    }
}
