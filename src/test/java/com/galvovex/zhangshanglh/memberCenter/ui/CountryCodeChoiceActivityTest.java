/*
 * Opens the login screen and taps its country code to start the choice screen, with the current
 * code 0086 passed along. It waits for the seven codes the server sends, lays the window out so
 * that every row exists, and then checks the order of the rows and which row is marked. Tapping a
 * row must finish the choice screen and put that country's name on the login screen.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CountryCodeChoiceActivity, opened from the login screen: the server's dialling codes sorted by pinyin, the one picked goes back to the login. */
public class CountryCodeChoiceActivityTest extends AccountTestBase {

    @Test
    public void theCodesAreSortedByPinyinAndThePickedOneGoesBackToTheLogin() {
        NewLoginActivity login = open(NewLoginActivity.class, intent(NewLoginActivity.class));
        // The agreement box is tapped only when it is unchecked, because a tap on a checked box
        // would clear it.
        if (!((CompoundButton) login.findViewById(R.id.img_checkbox)).isChecked()) tap(login, R.id.img_checkbox);
        assertEquals("中国", shownText(login.findViewById(R.id.tv_login_country_code)));
        tap(login, R.id.tv_login_country_code);
        Intent toChoice = shadowOf(login).getNextStartedActivity();
        assertEquals(CountryCodeChoiceActivity.class.getName(), toChoice.getComponent().getClassName());
        assertEquals("0086", toChoice.getStringExtra("currentCode"));

        CountryCodeChoiceActivity a = open(CountryCodeChoiceActivity.class, toChoice);
        RecyclerView list = a.findViewById(R.id.rv_country_code);
        // The wait ends only when the adapter holds all seven codes the server sends, not just
        // some of them.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7, 8000));
        // Without this layout the RecyclerView would have no child rows, so the loop below would
        // find nothing.
        laidOut(a, list);
        List<String> rows = new ArrayList<>();
        View current = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(shownText(row.findViewById(R.id.tv_country_code_name)) + " " + shownText(row.findViewById(R.id.tv_country_code)));
            // A row counts as marked when its tick is visible; if several were visible, the last
            // one would win.
            if (row.findViewById(R.id.img_country_code_is_show).getVisibility() == View.VISIBLE) current = row;
        }
        // 澳 ao, 巴 ba, 美 mei, 日 ri, 英 ying, 中 zhong (the server's order kept within a letter)
        assertEquals(Arrays.asList("澳大利亚 0061", "巴西 0055", "美国 001", "日本 0081", "英国 0044", "中国大陆 0086", "中国香港 00852"), rows);
        assertEquals("the current code is marked", "中国大陆", shownText(current.findViewById(R.id.tv_country_code_name)));

        // Row 6 is 中国香港, the last row in pinyin order.
        tap(list.getChildAt(6));
        assertTrue(a.isFinishing());
        assertEquals("中国香港", shownText(login.findViewById(R.id.tv_login_country_code)));
    }
}
