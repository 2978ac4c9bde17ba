package ixnoza.Cosmosbrainteasers;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Score extends Activity {

    public static int level;
    public static int Score;
    Dbhandler db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score);

        TextView level1 = (TextView) findViewById(R.id.Id);
        TextView score1 = (TextView) findViewById(R.id.score);
        db = new Dbhandler(this);
        // The static level and Score are read after GetFinalScore; they keep their last values, 0
        // at first, unless that call sets them.
        db.GetFinalScore();
        db.close();
        level1.setText("ID :" + level);
        score1.setText("Score :" + Score);

    }


}
