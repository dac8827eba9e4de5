/*
 * Shows the list of issue dates for one e-paper and reports the date the user taps back to the
 * host activity. onCreateView reads the paper id from the fragment arguments and tints the
 * progress bar from the shared theme. It then calls loadDates, which fetches the dates through
 * EPaperRepository and refills the `dates` list in place. The inner adapter holds that same list,
 * so a notifyDataSetChanged call is enough to redraw it. The adapter is an inner class, so its row
 * clicks read the fragment's paperId and callback, and onAttach requires the host to implement
 * SelectDateCallback before any click can happen.
 */
package com.galvovex.zhangshanglh.digital.epaperhistory.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.digital.AccountFragment;
import com.galvovex.zhangshanglh.digital.api.EPaperRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.digital.epaperhistory.bean.PerEpaperResponse;
import com.galvovex.zhangshanglh.digital.epaperhistory.ui.dialog.EPaperDialog;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class EpaperHistoryFragment extends AccountFragment {

    private ListView listView;
    private MaterialProgressBar progressBar;
    private Account account;
    private long paperId;
    private EPaperDialog loadingDialog;
    private ProgressDialog progressDialog;
    /**
     * The adapter keeps a reference to this exact list, and loadDates clears and refills it in
     * place; assigning a new list here later would leave the adapter showing the old one.
     */
    private ArrayList<PerEpaperResponse.EpaperData> dates = new ArrayList<>();
    /**
     * Shared application-wide theme state; themeGray 1 means grey mode, 0 means use the themeColor
     * string, and any other value falls back to the theme_color resource.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private SelectDateCallback callback;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perepaper, null);
        listView = (ListView) view.findViewById(R.id.listview_perepaper);
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progressbar);
        // The adapter must exist before loadDates runs, because the load callbacks call
        // notifyDataSetChanged on it.
        dateAdapter = new EpaperDateAdapter(getActivity(), dates);
        listView.setAdapter(dateAdapter);

        // Assumes arguments were set; the activity's pager adapter supplies PER_EPAPER_ID, and
        // Bundle.getLong returns 0 if the key is absent.
        paperId = getArguments().getLong("PER_EPAPER_ID");
        String paperCode = getArguments().getString("PER_EPAPER_CODE");
        account = getAccount();
        if (account != null) {
            String string = "" + account.getUid();
        }
        // Grey mode wins; otherwise themeGray 0 parses themeColor, which Color.parseColor rejects
        // with an exception if the string is not a valid colour. The activity switches themeGray
        // to 2 when the string is empty.
        if (theme.themeGray == 1) {
            progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            progressBar.setProgressTintList(ColorStateList.valueOf(theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : getResources().getColor(R.color.theme_color)));
        }
        loadDates(paperId);
        return view;
    }


    /**
     * The id is sent as its decimal string, so 12 becomes "12"; the progress bar shows from
     * onStart until either outcome hides it.
     */
    public void loadDates(long paperId) {
        EPaperRepository.getInstance().loadPerPaper(paperId +"", new ResultCallback<PerEpaperResponse>() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(PerEpaperResponse result) {
                progressBar.setVisibility(View.GONE);
                // The list is cleared before the null check, so a null result or null date list
                // leaves an empty list rather than stale dates.
                dates.clear();
                if (result != null && result.dates!= null) {
                    dates.addAll(result.dates);
                }
                dateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(PerEpaperResponse result) {
                progressBar.setVisibility(View.GONE);
                // On failure the previous dates stay in the list; only the progress bar changes.
                dateAdapter.notifyDataSetChanged();
            }
        });
    }

    public interface SelectDateCallback {
        void onSelectDateListener(String str);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Any host that does not implement SelectDateCallback fails here, while attaching,
            // rather than later on the first row click.
            callback = (SelectDateCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SelectDateCallBackListener");
          }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissProgressDialog();
        // Both dialogs are cancelled only if they were created, so detaching with neither shown
        // does nothing.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Package-private field assigned in onCreateView and read by the loadDates callbacks.
     */
    EpaperDateAdapter dateAdapter;
    private SparseBooleanArray selectedItems;

    public class EpaperDateAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<PerEpaperResponse.EpaperData> dates;
        private PerEpaperResponse.EpaperData selectedDate;

        public EpaperDateAdapter(Context context, ArrayList<PerEpaperResponse.EpaperData> dates) {
            this.inflater = LayoutInflater.from(context);
            this.dates = dates;
            // Writes the fragment's selectedItems field, so each new adapter replaces it with an
            // empty array.
            selectedItems = new SparseBooleanArray();
        }

        @Override
        public int getCount() {
            return dates == null ? 0 : dates.size();
        }

        @Override
        public Object getItem(int position) {
            return dates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // View-holder pattern: a row is inflated and its child views looked up once, then
            // cached in the tag and reused when the ListView recycles the row.
            DateViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new DateViewHolder();
                convertView = inflater.inflate(R.layout.item_perepaper,
                        null);
                viewHolder.titleText = (TextView) convertView
                        .findViewById(R.id.text);
                viewHolder.bottomLine = (ImageView) convertView
                        .findViewById(R.id.iv_bottom_line);
                viewHolder.readButton = (ImageView) convertView
                        .findViewById(R.id.btn_read);

                viewHolder.bottomLine.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DateViewHolder) convertView.getTag();
            }

            // Guards the bind so an empty list never calls get; position always comes from
            // getCount, which is the list size.
            if (dates != null && dates.size() > 0) {
                selectedDate = dates.get(position);
                viewHolder.titleText.setText(selectedDate.date);
            }
            // The listener is set again on every bind, so a recycled row always uses the position
            // it is showing now.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are rejected with a wait toast instead of reporting a
                    // second selection.
                    if(ViewUtil.isFastClick()){
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.epaper_jump_wait));
                        return;
                    }
                    selectedDate = dates.get(position);
                    // Payload is "paperId:date"; for example, paper 12 with date text D sends
                    // "12:D", which the activity returns as its selectData result.
                    callback.onSelectDateListener(paperId+":"+selectedDate.date);
                }
            });

            return convertView;
        }

        public class DateViewHolder {
            private ImageView bottomLine;
            private ImageView  readButton;
            private TextView titleText;
        }
    }

}
