/*
 * Shows the names passed in by MainActivity as a numbered list, ordered by sorting Person objects
 * built from each name. The order comes from Person's natural ordering through Collections.sort.
 */
package hk.peltavel.app.luckydraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        TextView resultTextView = findViewById(R.id.resultTextView);

        Intent intent = getIntent();
        // The "nameList" key must match the one MainActivity uses when starting this screen.
        ArrayList<String> nameList = intent.getStringArrayListExtra("nameList");
        ArrayList<Person> personList = new ArrayList<Person>();
        for (String name: nameList) {
            personList.add(new Person(name));
        }
        Collections.sort(personList);
        // Numbering starts at 1, so three people give "1. …\n2. …\n3. …\n".
        int position = 1;
        String text = "";
        for (Person person: personList) {
            text += position + ". " + person.getName() + "\n";
            position += 1;
        }
        resultTextView.setText(text);
    }

}
