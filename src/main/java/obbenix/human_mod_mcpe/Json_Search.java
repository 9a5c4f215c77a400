/*
 * Lower-cases the query Main_Activity sends in the searchKEY extra and scans the bundled mods.json
 * asset for entries whose title or description contains it. Matching titles fill a plain ListView
 * in file order. Any row opens Main_Html with no extras, so every row leads to the same page. With
 * no match, the nothingFound text names the query. A missing or malformed asset ends in an
 * IllegalStateException, not an empty list.
 */
package obbenix.human_mod_mcpe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * Lists the entries of the bundled mods.json whose title or description holds the query from
 * Main_Activity, ignoring case. A tapped result opens Main_Html.
 */
public class Json_Search extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.json_search);

        // Main_Activity puts the query under this same "searchKEY" extra name.
        String searchKEY = getIntent().getStringExtra("searchKEY");
        // Locale.ROOT keeps lower-casing the same on every device; the extra must be present, as
        // it is not checked for null here.
        List<String> titles = search(searchKEY.toLowerCase(Locale.ROOT));

        ListView results = findViewById(R.id.results);
        results.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        results.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(Json_Search.this, Main_Html.class)));

        if (titles.isEmpty()) {
            TextView nothingFound = findViewById(R.id.nothingFound);
            nothingFound.setText(getString(R.string.nothing_found, searchKEY));
            nothingFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Titles of the entries whose title or description contains the lower-case query.
     */
    private List<String> search(String query) {
        List<String> titles = new ArrayList<>();
        try (InputStream in = getAssets().open("mods.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            JSONArray mods = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < mods.length(); i++) {
                JSONObject mod = mods.getJSONObject(i);
                String title = mod.getString("title");
                // The newline keeps a query from matching across the join: title "Human Mod" and
                // description "walks" would otherwise form "human modwalks" and match "modwalks".
                if ((title + "\n" + mod.getString("description")).toLowerCase(Locale.ROOT).contains(query)) {
                    titles.add(title);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The bundled mods.json can't be read", e);
        }
        return titles;
    }
}
