/*
 * Lets the user type a product search or pick one from the saved history, then stores the keyword
 * and asks the PRODUCT bridge component to open the product list for it. initView finds the views
 * and builds two confirm dialogs, one to clear all history and one to remove a single entry. init
 * may show a keyword passed in by navigation as the input hint, and onResume reloads the history
 * tags from LoginCache each time the page comes back. History is kept as a JSON list under
 * SEARCH_HISTORY in MmkvStore, with new keywords placed first.
 */
package com.nortenix.component_product.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortenix.component_product.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.ui.alpha.AlphaImageButton;
import com.nortenix.ui.flow.FlowLayout;
import com.nortenix.ui.flow.TagFlowLayout;

import app.util.CommonUtils;
import app.ui.LoginCache;
import app.ui.dialog2.HintDialog;
import app.cache.AppUtils;
import app.cache.MmkvStore;
import app.cache.StatusBarUtil;
import app.product.delegate.SearchTagAdapter;
import app.product.ui.listener.SearchClearListener;
import app.product.ui.listener.SearchHistoryRemoveListener;
import app.component.bridge.core.call.BridgeCall;

import java.util.ArrayList;
import java.util.List;

public class SearchProductActivity extends AppActivity {

    public EditText inputEdit;
    public TextView cancelText;
    public LinearLayout historyLayout;
    public TextView clearHistoryText;
    public SearchTagAdapter historyAdapter;
    public TagFlowLayout historyFlowLayout;
    /**
     * Reloaded in onResume; the tag click handler reads entries from it by position.
     */
    public List<String> historyList;
    public AlphaImageButton backButton;
    public HintDialog clearAllDialog;
    public HintDialog clearSingleDialog;
    /**
     * Stays -1 until a tag is long-pressed, then holds that tag's index for the single-entry
     * dialog, whose confirm listener is given this activity.
     */
    public int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.product_activity_search_product;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        String keyword = BridgeCall.getNavigateParam(this, "CC_NULL_KEY", null);
        if (!TextUtils.isEmpty(keyword)) {
            // A passed-in keyword only becomes the hint; pressing enter with an empty box then
            // searches for it.
            inputEdit.setHint(keyword);
        }
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key down only, so one press of enter starts one search rather than a
                // second one on key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String inputText = inputEdit.getText().toString().trim();
                    String hintText = inputEdit.getHint().toString().trim();
                    String keyword = inputText;
                    boolean inputTextEmpty = TextUtils.isEmpty(inputText);
                    // Falls back to the hint only when it is a real keyword: with the input empty
                    // and the hint "shoes", the search is for "shoes", but with the default prompt
                    // as hint the keyword stays empty and submitSearch does nothing.
                    if (inputTextEmpty && !TextUtils.isEmpty(hintText) && !hintText.equals(CommonUtils.getString(R.string.please_input_search_keyword))) {
                        keyword = hintText;
                    }
                    submitSearch(v, keyword);
                    // Returning true consumes enter so the EditText does not handle it as well.
                    return true;
                }
                return false;
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the typed text; the page stays open.
                inputEdit.setText("");
            }
        });
        clearHistoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllDialog.dialog.show();
            }
        });
        historyFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                onHistoryItemSelected(view, historyList, position);
                return false;
            }
        });
        historyFlowLayout.setOnTagLongClickListener(new TagFlowLayout.OnTagLongClickListener() {
            @Override
            public boolean onTagLongClick(View view, int position, View itemView, FlowLayout parent) {
                // The index is stored first because the dialog shown next is not given it.
                selectedPosition = position;
                clearSingleDialog.dialog.show();
                return false;
            }
        });
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.search_product_back_btn);
        inputEdit = findViewById(R.id.search_product_input_edit);
        cancelText = findViewById(R.id.search_product_cancel_tv);
        historyLayout = findViewById(R.id.search_product_history_ll);
        clearHistoryText = findViewById(R.id.search_product_history_clear_tv);
        historyFlowLayout = findViewById(R.id.search_product_history_fl);
        historyAdapter = new SearchTagAdapter(this);
        historyFlowLayout.setAdapter(historyAdapter);
        // Focus goes to the input at once, so typing can start as soon as the page opens.
        inputEdit.requestFocus();

        HintDialog.Builder builder = new HintDialog.Builder(this);
        builder.title = CommonUtils.getString(R.string.hint);
        builder.message = CommonUtils.getString(R.string.clear_search_history_hint);
        builder.rightText = CommonUtils.getString(R.string.confirm);
        builder.rightListener = new SearchClearListener(this);
        // Both dialogs are built once here and only shown later, by the clear-history text and the
        // tag long-press.
        clearAllDialog = builder.build();

        HintDialog.Builder builder2 = new HintDialog.Builder(this);
        builder2.title = CommonUtils.getString(R.string.hint);
        builder2.message = CommonUtils.getString(R.string.clear_single_search_history_hint);
        builder2.rightText = CommonUtils.getString(R.string.confirm);
        builder2.rightListener = new SearchHistoryRemoveListener(this);
        clearSingleDialog = builder2.build();

        StatusBarUtil.setStatusBarDarkMode(this);
        StatusBarUtil.setStatusBarColor(this, CommonUtils.getColor(R.color.color_F7F9FC));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so entries added by a search from this page show up on return;
        // when LoginCache returns null, the history views keep their earlier visibility.
        historyList = LoginCache.getSearchHistory();
        if (historyList != null) {
            setHistoryVisible(View.VISIBLE);
            historyAdapter.items = historyList;
            historyAdapter.notifyDataChanged();
        }
    }

    public final void submitSearch(View view, String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // The keyboard is hidden only for a non-empty keyword; an empty keyword is ignored
            // entirely, with nothing saved and no navigation.
            InputMethodManager inputMethodManager = (InputMethodManager) AppUtils.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }
            saveSearchHistory(keyword);
        }
    }

    public final void saveSearchHistory(String keyword) {
        // A null history, as on first use, starts a new empty list.
        List<String> searchKeywords = LoginCache.getSearchHistory();
        if (searchKeywords == null) {
            searchKeywords = new ArrayList<>();
        }
        // A repeated keyword keeps its old place and nothing is written: with history [a, b],
        // searching c stores [c, a, b], while searching b leaves it unchanged.
        if (!searchKeywords.contains(keyword)) {
            searchKeywords.add(0, keyword);
            MmkvStore.getInstance().store.putString("SEARCH_HISTORY", LoginCache.gson.toJson(searchKeywords));
        }
        // The product list is opened whether or not the keyword was new, with the keyword passed
        // under CC_NULL_KEY.
        BridgeCall.Builder callBuilder = BridgeCall.newBuilder("PRODUCT");
        BridgeCall call = callBuilder.call;
        call.action = "NAVIGATE_PRODUCT_LIST";
        call.params.put("CC_NULL_KEY", keyword);
        callBuilder.build().invoke();
    }

    public final void onHistoryItemSelected(View view, List<String> items, int position) {
        if (items != null) {
            // A tapped entry is already in the history, so saving it only opens the product list;
            // this page is then closed. position indexes the same list the tag adapter was filled
            // from.
            saveSearchHistory(items.get(position));
            finish();
        }
    }

    /**
     * Shows or hides the history section and its tags together; the argument is a View visibility
     * constant.
     */
    public final void setHistoryVisible(int visible) {
        historyLayout.setVisibility(visible);
        historyFlowLayout.setVisibility(visible);
    }
}
