/*
 * An empty activity that CellMap starts once its active flag is cleared.
 */
package br.com.dorrevia.cabttry;

import android.support.v7.app.AppCompatActivity;

public class Act2 extends AppCompatActivity {
}
