/*
 * Customer service chat screen: a refreshable message list above an input menu, driven by a
 * ChatPresenter view model. initView finds the views and wires an EmotionKeyboard that swaps the
 * soft keyboard for the input menu's voice panel; initViewModel attaches the adapter and opens the
 * conversation named in UserConfig; initData reacts to the view model's result codes for
 * scrolling, refresh and resend, and adds a layout listener that scrolls to the newest message
 * whenever the window's visible bottom moves. Teardown removes that listener and stops any voice
 * clip.
 */
package app.service.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.nortenix.component_service.R;
import com.nortenix.component_service.ui.activity.ServiceChatActivity;
import com.nortenix.component_service.widget.ChatInputMenu;
import com.nortenix.frame.widget.refresh.RefreshRecyclerLayout;

import app.frame.viewmodel.event.EventFactory;
import app.chat.conversation.ChatPresenter;
import app.chat.helper.EmotionKeyboard;
import app.chat.helper.EmotionTouchListener;
import app.chat.helper.UserConfig;
import app.chat.helper.VoicePlayer;
import app.service.chat.resend.ResendDialog;
import app.page.BasePageFragment;

public class ServiceChatFragment extends BasePageFragment<ChatPresenter> {

    /**
     * Argument keys read in handleArguments.
     */
    private static final String KEY_CHAT_NAME = "KEY_CHAT_NAME";
    private static final String KEY_TYPE      = "KEY_TYPE";
    private static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";
    private static final String KEY_TITLE     = "KEY_TITLE";
    private static final String KEY_PRICE     = "KEY_PRICE";
    private static final String KEY_URL       = "KEY_URL";

    private RefreshRecyclerLayout      mChatList;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private ChatInputMenu mInputMenu;

    private String mChatName;

    // 获取根视图可视区域
    private final Rect visibleFrame = new Rect();
    /**
     * Visible frame bottom seen at the last layout pass, used to tell when the keyboard opened or
     * closed.
     */
    private int lastWindowBottom;

    @Override
    public void initViewModel(Bundle savedInstanceState) {
        super.initViewModel(savedInstanceState);
        // Uses mChatList, so initView must have run before this.
        mChatList.setAdapter(viewModel.getAdapter());
        // The conversation name comes from UserConfig here, replacing any value read from the
        // arguments.
        mChatName = UserConfig.getInstance().chatName;
        viewModel.openConversation(mChatName);
    }

    @Override
    public void initView() {
        mChatList = (RefreshRecyclerLayout) getView().findViewById(R.id.chat_rrl);
        mInputMenu = (ChatInputMenu) getView().findViewById(R.id.chat_input_menu);

        // 表情键盘
        Activity activity = getActivity();
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.activity = activity;
        keyboard.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.preferences = activity.getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
        keyboard.contentLayout = mChatList;
        keyboard.chatEdit = mInputMenu.getChatEdit();
        // Focus is requested first so the later keyboard requests have a target.
        keyboard.chatEdit.requestFocus();
        keyboard.chatEdit.setOnTouchListener(new EmotionTouchListener(keyboard));
        keyboard.emotionLayout = mInputMenu.getChatVoiceFl();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which moves the visible bottom
        // the layout listener watches; ALWAYS_HIDDEN keeps the keyboard closed on entry.
        keyboard.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        keyboard.hideSoftInput();
        emotionKeyboard = keyboard;
        mChatList.setRecyclerViewPadding(0, 0, 0, 10);
        this.resendDialog = new ResendDialog(getContext());
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Any other host leaves activity null.
        if (context instanceof ServiceChatActivity) {
            this.activity = (ServiceChatActivity) context;
        }
    }

    /**
     * 表情键盘
     */
    public EmotionKeyboard emotionKeyboard;

    private int getWindowBottom() {
        // The Rect field is reused so layout passes don't allocate a new one.
        getView().getWindowVisibleDisplayFrame(visibleFrame);
        return visibleFrame.bottom;
    }

    /**
     * VoicePlayer is a shared singleton, so stopping it here halts whatever clip it is playing.
     */
    @Override
    public void onDestroy() {
        // 移除消息监听
        viewModel.removeMessageListener();
        // The listener may already be gone from onDestroyView; the null checks cover a fragment
        // whose view no longer exists.
        if (getView() != null && getView().getViewTreeObserver() != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        // 停止语音
        VoicePlayer.getInstance(getContext().getApplicationContext()).stop();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The view still exists here, so the listener added in initData can be taken off its observer.
        if (getView() != null && mLayoutListener != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_fragment_service_chat;
    }


    @Override
    public void handleArguments(Bundle args) {
        mChatName = args.getString(KEY_CHAT_NAME);
        int    type     = args.getInt(KEY_TYPE);
        String imageUrl = args.getString(KEY_IMAGE_URL);
        String title    = args.getString(KEY_TITLE);
        String price    = args.getString(KEY_PRICE);
        String url      = args.getString(KEY_URL);

    }

    private ResendDialog resendDialog;

    @Override
    public void initData() {
        viewModel.getResultEvent().observe(this, (EventFactory event) -> {

            switch (event.code) {
                case "RESULT_CODE_SCROLL_TO_BOTTOM": {
                    // Messages are refreshed first so the item count used for scrolling includes
                    // the new ones.
                    viewModel.refreshMessages();
                    refreshToBottom();
                    break;
                }
                case "RESULT_CODE_SCROLL_POSITION": {
                    viewModel.refreshMessages();
                    // Data must be an Integer position; positions past the end are ignored.
                    int position = (Integer) event.getData();
                    if (viewModel.getAdapter() != null && viewModel.getAdapter().getItemCount() > position) {
                        this.mChatList.getRecyclerView().scrollToPosition(position);
                    }
                    break;
                }
                case "RESULT_CODE_FINISH_REFRESH": {
                    this.mChatList.finishRefresh();
                    // Data must be a Boolean telling whether more pages can load.
                    this.mChatList.setEnableLoadMore((Boolean) event.getData());
                    break;
                }
                case "RESULT_CODE_RESEND_MESSAGE": {
                    // The event carries the resend action; the dialog opens only when one is
                    // given.
                    this.resendDialog.onResend = (Runnable) event.getData();
                    if (this.resendDialog.onResend != null) {
                        this.resendDialog.dialog.dialog.show();
                    }
                    break;
                }
            }
        });

        // Pulling for more asks the view model for older messages; the callback arguments are not
        // used.
        mChatList.setOnRequestDataListener((finishRefresh, page) -> viewModel.loadMoreMessages());

        mInputMenu.setOnChatInputMenuListener(new InputMenuListener(this));

        // 窗口可视区域变化时滚动到底部
        mLayoutListener = () -> {
            int windowBottom = getWindowBottom();
            // E.g. the keyboard opens and the bottom moves from 2214 to 1400: the list scrolls to
            // the last item and 1400 is stored, so later layouts at 1400 do nothing.
            if (this.lastWindowBottom != windowBottom) {
                this.refreshToBottom();
                this.lastWindowBottom = windowBottom;
            }
        };
        // 初始的可视区域底部位置
        this.lastWindowBottom = getWindowBottom();
        // 添加布局修改监听
        getView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    /**
     * Scrolls to the last item; an empty or missing adapter is left alone.
     */
    public void refreshToBottom() {
        if (viewModel.getAdapter() != null
            && this.viewModel.getAdapter().getItemCount() > 0) {
            this.mChatList.getRecyclerView().scrollToPosition(viewModel.getAdapter().getItemCount() - 1);
        }
    }

    /**
     * The host activity, set in onAttach only when it is a ServiceChatActivity.
     */
    public ServiceChatActivity activity;

    /** Lets the input menu's listeners reach this fragment. */
    public static class InputMenuListener implements ChatInputMenu.ChatInputMenuListener {
        /**
         * Kept so menu callbacks can call back into the fragment.
         */
        public final ServiceChatFragment fragment;

        public InputMenuListener(ServiceChatFragment fragment) {
            this.fragment = fragment;
        }
    }
}
