/*
 * Adds no members; the tests expect the themes tile to start it.
 */
package com.fenranor.keyboards.activities;

import androidx.appcompat.app.AppCompatActivity;

public class FA_ThemesActivity extends AppCompatActivity {
}
