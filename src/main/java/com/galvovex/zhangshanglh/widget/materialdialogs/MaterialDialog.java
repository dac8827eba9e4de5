/*
 * Builds the dialog's view tree in code from a Builder's settings: optional title, content text,
 * progress bar with percent label, item list, custom layout and a right-aligned button row. The
 * whole tree is created in the constructor, so the getters and setters work before show. The
 * dialog keeps the Builder and writes later changes back into it: content, button text and the
 * chosen list index. A button tap runs that button's own callback, then the ButtonCallback, then
 * dismisses when autoDismiss is set.
 */
package com.galvovex.zhangshanglh.widget.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Material 风格对话框：标题、内容、进度条、列表、自定义视图与确定/取消按钮。
 */
public class MaterialDialog extends Dialog implements View.OnClickListener {

    /**
     * Shared with the caller, so later edits made through the dialog also change these fields.
     */
    private final Builder builder;
    /**
     * These view fields stay null when the Builder did not ask for that part, and the setters
     * below check for that.
     */
    private TextView contentView;
    private ProgressBar progressBar;
    private TextView progressLabel;
    private View customView;
    private TextView positiveButton;
    private TextView negativeButton;

    /**
     * 按钮回调。
     */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * 按钮回调：onClick 先通知 onAction，确定按钮再通知 onPositive。
     */
    public static abstract class ButtonCallback implements SingleButtonCallback {
        /**
         * Subclasses override onAction for every button and onPositive for the confirm button
         * only; overriding onClick itself skips both.
         */
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            onAction(dialog, which);
            if (which == DialogAction.POSITIVE) {
                onPositive(dialog, which);
            }
        }

        public void onAction(MaterialDialog dialog, DialogAction which) {
        }

        public void onPositive(MaterialDialog dialog, DialogAction which) {
        }
    }

    /**
     * Called once per tap, after which the dialog closes.
     */
    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Returning true closes the dialog; false keeps it open with the new choice recorded.
     */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // Runs before show, so every view exists when the constructor returns.
        build();
    }

    private void build() {
        Context context = builder.context;
        // 24dp in pixels; the bottom padding is half of that, which brings the button row closer
        // to the edge.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(padding, padding, padding, padding / 2);

        if (builder.title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(builder.title);
            titleView.setTextSize(18);
            titleView.setTextColor(0xDE000000);
            titleView.setPadding(0, 0, 0, padding / 2);
            if (builder.mediumFont != null) {
                titleView.setTypeface(builder.mediumFont);
            }
            root.addView(titleView);
        }
        // A progress dialog always gets a content view, even with no text, so setContent can fill
        // it later.
        if (builder.content != null || builder.progress) {
            contentView = new TextView(context);
            contentView.setText(builder.content);
            contentView.setTextSize(15);
            contentView.setTextColor(0x8A000000);
            if (builder.regularFont != null) {
                contentView.setTypeface(builder.regularFont);
            }
            root.addView(contentView);
        }
        if (builder.progress) {
            // Indeterminate mode uses the default spinner style; determinate mode uses the
            // horizontal bar.
            progressBar = new ProgressBar(context, null,
                    builder.progressIndeterminate ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(builder.progressIndeterminate);
            progressBar.setMax(builder.progressMax);
            root.addView(progressBar);
            progressLabel = new TextView(context);
            progressLabel.setGravity(Gravity.END);
            // The percent label needs a known maximum, so it is hidden for spinners.
            progressLabel.setVisibility(builder.progressIndeterminate ? View.GONE : View.VISIBLE);
            root.addView(progressLabel);
            updateProgressLabel();
        }
        if (builder.items != null) {
            ListView listView = new ListView(context);
            // Rows show a radio mark only when a single-choice callback is set.
            int mode = builder.listCallbackSingleChoice != null ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1;
            listView.setAdapter(new ArrayAdapter<>(context, mode, builder.items));
            if (builder.listCallbackSingleChoice != null) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // A negative index, the default, leaves nothing checked.
                if (builder.selectedIndex >= 0) {
                    listView.setItemChecked(builder.selectedIndex, true);
                }
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // When both callbacks are set, the plain list callback wins and the dialog
                    // closes, even though the rows use the single-choice layout.
                    if (builder.listCallback != null) {
                        builder.listCallback.onSelection(MaterialDialog.this, view, position, builder.items[position]);
                        dismiss();
                    } else if (builder.listCallbackSingleChoice != null) {
                        // Stored before the callback runs, so a dialog that stays open remembers
                        // the latest choice.
                        builder.selectedIndex = position;
                        if (builder.listCallbackSingleChoice.onSelection(MaterialDialog.this, view, position, builder.items[position])) {
                            dismiss();
                        }
                    }
                }
            });
            root.addView(listView);
        }
        if (builder.customViewRes != 0) {
            // Inflated against root to get its layout params without attaching it yet.
            customView = LayoutInflater.from(context).inflate(builder.customViewRes, root, false);
            if (builder.wrapCustomViewInScroll) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(customView);
                // Weight 1 lets the scroll view take only the height left over by the other parts,
                // which keeps the buttons on screen.
                root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            } else {
                root.addView(customView);
            }
        }
        if (builder.positiveText != null || builder.negativeText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            // Negative is added first, so with END gravity it sits left of the positive button.
            // Both buttons are created even when one has no text; that one is then hidden.
            negativeButton = addButton(buttons, builder.negativeText, builder.negativeColor, DialogAction.NEGATIVE);
            positiveButton = addButton(buttons, builder.positiveText, builder.positiveColor, DialogAction.POSITIVE);
            root.addView(buttons);
        }
        setContentView(root);
        // With a custom view the window background becomes transparent, so only the root's white
        // background shows.
        if (getWindow() != null && builder.customViewRes != 0) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // One flag controls both back-key cancel and tap-outside cancel.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
    }

    private TextView addButton(LinearLayout buttons, CharSequence text, int color, DialogAction action) {
        TextView button = new TextView(builder.context);
        int padding = (int) (12 * builder.context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        // The tag carries the action so the shared onClick can tell the buttons apart.
        button.setTag(action);
        button.setTextColor(color);
        // Null text hides the button; setActionButtonText can show it later.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(this);
        buttons.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    @Override
    public void onClick(View v) {
        DialogAction action = (DialogAction) v.getTag();
        // Only POSITIVE maps to onPositive; every other action uses onNegative.
        SingleButtonCallback callback = action == DialogAction.POSITIVE ? builder.onPositive : builder.onNegative;
        if (callback != null) {
            callback.onClick(this, action);
        }
        if (builder.callback != null) {
            builder.callback.onClick(this, action);
        }
        // Runs after both callbacks, so they can still read the dialog's views.
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    public View getCustomView() {
        return customView;
    }

    public void setContent(CharSequence content) {
        // Stored in the builder even without a content view, in which case nothing on screen
        // changes.
        builder.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getProgressLabel() {
        return progressLabel;
    }

    public void setProgress(int progress) {
        // Without a progress bar the call is ignored.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            updateProgressLabel();
        }
    }

    private void updateProgressLabel() {
        // Integer percent, rounded down: progress 37 of max 120 gives 3700 / 120 = 30, shown as
        // 30%. A zero max is skipped to avoid dividing by zero. progressLabel is non-null only
        // when progressBar exists.
        if (progressLabel != null && progressBar.getMax() > 0) {
            progressLabel.setText(progressBar.getProgress() * 100 / progressBar.getMax() + "%");
        }
    }

    public void setActionButtonText(DialogAction which, CharSequence text) {
        // Every non-positive action addresses the negative button.
        TextView button = which == DialogAction.POSITIVE ? positiveButton : negativeButton;
        if (which == DialogAction.POSITIVE) {
            builder.positiveText = text;
        } else {
            builder.negativeText = text;
        }
        if (button != null) {
            button.setText(text);
            // Setting null hides the button again.
            button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Collects settings through chained setters. The dialog it builds keeps referring to this
     * object, so two dialogs built from one Builder share its state.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int positiveColor = 0xFF009688;
        protected int negativeColor = 0xFF009688;
        protected int widgetColor = 0xFF009688;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected ButtonCallback callback;
        protected Typeface mediumFont;
        protected Typeface regularFont;
        protected int customViewRes;
        protected boolean wrapCustomViewInScroll;
        /**
         * Defaults: cancelable and dismiss-on-button-tap are on; items, progress and custom view
         * are off.
         */
        protected boolean cancelable = true;
        protected boolean autoDismiss = true;
        protected boolean progress;
        protected boolean progressIndeterminate;
        protected int progressMax;
        protected CharSequence[] items;
        protected ListCallback listCallback;
        protected ListCallbackSingleChoice listCallbackSingleChoice;
        /**
         * -1 means no row is checked at start.
         */
        protected int selectedIndex = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * Resource overloads read text with getText, so styled resource strings keep their
         * styling.
         */
        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder positiveText(int positiveTextRes) {
            return positiveText(context.getText(positiveTextRes));
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder negativeText(int negativeTextRes) {
            return negativeText(context.getText(negativeTextRes));
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        /**
         * 按钮与控件统一使用的主题色
         */
        public Builder themeColor(int color) {
            // Overrides any colors set before; later positiveColor or negativeColor calls still
            // take effect.
            positiveColor = color;
            negativeColor = color;
            widgetColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder typeface(Typeface medium, Typeface regular) {
            this.mediumFont = medium;
            this.regularFont = regular;
            return this;
        }

        /**
         * A layout id of 0 means no custom view.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Turns the progress part on; max goes to setMax and drives the percent label.
         */
        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.progressIndeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public Builder items(int itemsRes) {
            // Items come from a string array resource; the list shows them in order, and callbacks
            // receive the chosen text.
            this.items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        /**
         * selectedIndex is the row checked at start, or negative for none.
         */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.listCallbackSingleChoice = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /**
         * Builds a new dialog on each call and shows it at once.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
