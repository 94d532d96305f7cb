/*
 * Keeps a list of unique names that the user adds, deletes or clears through a text field and four
 * buttons, and shows it one name per line. After each change it redraws the list and rewrites the
 * private file luckydraw.txt, so the list survives restarts. onCreate reads that file back before
 * the first redraw. DRAW hands the current list to ResultActivity.
 */
package hk.peltavel.app.luckydraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private EditText nameEditText;
    private TextView nameListTextView;
    private ArrayList<String> nameList;

    /**
     * Private app file with one name per line; writeToFile and onCreate must agree on this format.
     */
    public static final String FILENAME = "luckydraw.txt";

    private View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(getClass().toString(), "Add button");
            String name = nameEditText.getText().toString().trim();
            // Blank input and names already in the list are ignored, but the field is still
            // cleared and the file rewritten below.
            if (name.length() > 0 && !nameList.contains(name)) {
                nameList.add(name);
            }
            processNameList();
            writeToFile();
        }
    };

    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(getClass().toString(), "Delete button");
            String name = nameEditText.getText().toString().trim();
            // Removes the first exact, case-sensitive match after trimming; a name not in the list
            // leaves it unchanged.
            nameList.remove(name);
            processNameList();
            writeToFile();
        }
    };

    private View.OnClickListener resetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(getClass().toString(), "Reset button");
            nameList.clear();
            processNameList();
            writeToFile();
        }
    };

    private View.OnClickListener drawListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(getClass().toString(), "Draw button");
            Intent intent = new Intent(MainActivity.this, ResultActivity.class);
            // ResultActivity reads the list back under the same "nameList" key, so both keys must
            // match.
            intent.putStringArrayListExtra("nameList", nameList);
            startActivity(intent);
        }
    };

    /**
     * Joins the names with a newline after each, so ["Ann", "Bo"] shows as "Ann\nBo\n", then
     * empties the input field for the next entry.
     */
    private void processNameList() {
        String text = "";
        for (String name: nameList) {
            text += name + "\n";
        }
        nameListTextView.setText(text);
        nameEditText.setText("");
    }

    private void writeToFile() {
        try {
            // MODE_PRIVATE replaces the whole file each time, so the file always mirrors the
            // current list, including an empty one after RESET.
            PrintWriter writer = new PrintWriter(openFileOutput(FILENAME, Context.MODE_PRIVATE));
            for (String name: nameList) {
                writer.println(name);
            }
            writer.close();
        } catch (Exception e) {
            // A failed write is only logged; the list on screen and the file can then differ until
            // the next successful write.
            Log.e(getClass().toString(), "Write file error", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        nameEditText = findViewById(R.id.nameEditText);
        nameListTextView = findViewById(R.id.nameListTextView);

        Button addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(addListener);

        Button deleteButton = findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(deleteListener);

        Button resetButton = findViewById(R.id.resetButton);
        resetButton.setOnClickListener(resetListener);

        Button drawButton = findViewById(R.id.drawButton);
        drawButton.setOnClickListener(drawListener);

        // The list must exist before any button is pressed and before reading, since each listener
        // and processNameList use it.
        nameList = new ArrayList<String>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput(FILENAME)));
            String name;
            while ((name = reader.readLine()) != null) {
                nameList.add(name);
            }
            reader.close();
        } catch (Exception e) {
            // On first launch the file does not exist yet, so the read fails, is logged, and the
            // list stays empty.
            Log.e(getClass().toString(), "Read file error", e);
        }
        processNameList();

        // The help dialog is built and shown on every onCreate.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("Lucky Draw 1.0:\n" +
                "* To add a person, type the name and press ADD.\n" +
                "* To delete a person, type the name and press DELETE.\n" +
                "* To clear the name list, press RESET.\n" +
                "* To perform lucky draw, press DRAW.");
        dialog.show();
    }

}
