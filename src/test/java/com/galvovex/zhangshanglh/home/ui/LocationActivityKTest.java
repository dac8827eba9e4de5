/*
 * Tests the city picker with data seeded only in this case. The stub server gets a top-level local
 * column and a child district column whose nested "columns" list holds two cities. The picker is
 * opened for the local column, the test waits for three rows (the district followed by its two
 * cities), and then one city is tapped. The tapped city's id must be cached under selectTabID and
 * the activity must be finishing. The helpers read only the row views attached after layout.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.HomeScreens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The city picker: the local column's cities from getSunColumnsX, one tapped, the choice stored and the picker closed. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class LocationActivityKTest extends AppTestBase {

    @After
    public void close() {
        HomeScreens.closeAll();
    }

    @Test
    public void listsTheServedCitiesAndKeepsTheOneTapped() throws Exception {
        // store.add assigns the record its columnID, which is read back next and used as the
        // district's parent.
        Map<String, Object> local = server.store.add("columns", "columnID", HomeScreens.column(-1, "本地", "本地", 1));
        Object localId = local.get("columnID");
        Map<String, Object> district = HomeScreens.column(localId, "市辖区", "新闻", 1);
        // The cities live only inside the district record's "columns" list and are never added to
        // the store themselves, so the picker can only get them from the district.
        district.put("columns", Arrays.asList(city(9001, "东湖区"), city(9002, "西湖区")));
        server.store.add("columns", "columnID", district);

        // cid is passed as a string even though the stored id may be a number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivityK.class)
                .putExtra("cid", String.valueOf(localId)).putExtra("clickFrom", "top_tab").putExtra("selectID", 0);
        LocationActivityK activity = HomeScreens.open(server, LocationActivityK.class, intent);
        RecyclerView cities = activity.findViewById(R.id.location_bottom_rv);
        // Three rows means the district row plus its two cities, for example 市辖区, 东湖区 and 西湖区.
        assertTrue("cities shown", waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 3, 15000));
        // Lays out the list so its child views exist; shown and cityView only see attached
        // children.
        HomeScreens.layout(activity);
        assertEquals(Arrays.asList("市辖区", "东湖区", "西湖区"), shown(cities));
        screenshot(activity, "city-picker");

        TextView west = cityView(cities, "西湖区");
        assertNotNull(west);
        west.performClick();
        // 9002 is the id that city() forced onto 西湖区, so this checks that the tapped row's own id
        // is cached.
        assertEquals("9002", CacheManager.get(RuntimeEnvironment.getApplication()).getAsString("selectTabID"));
        assertTrue(activity.isFinishing());
    }

    private static List<String> shown(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads the text of each attached child in order, so the result matches the on-screen
        // order after layout, not the adapter's full contents.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(shownText(rv.getChildAt(i)));
        return out;
    }

    private static TextView cityView(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.location_small_tv);
            // contentEquals is used because getText returns a CharSequence, which may not be a
            // String.
            if (t != null && name.contentEquals(t.getText())) return t;
        }
        // null when no attached row has that name; the caller asserts it is non-null.
        return null;
    }

    private static Map<String, Object> city(int id, String name) {
        // Builds the city as an ordinary column, then overwrites its columnID with a fixed id so
        // the tap's result can be predicted.
        Map<String, Object> c = HomeScreens.column(0, name, "新闻", 0);
        c.put("columnID", id);
        return c;
    }
}
