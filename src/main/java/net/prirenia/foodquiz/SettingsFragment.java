/*
 * Settings screen built from the preferences XML, with one action that wipes quiz progress after a
 * yes/no confirmation. On yes it opens the database through ExternalDbOpenHelper and resets
 * d_is_guessed to 0 and d_current_game_state to an empty string in Dish and in every table listed
 * in IConst.TABLE_NAMES_PACKS. It then closes the helper and shows a confirmation toast.
 */
package net.prirenia.foodquiz;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        // findPreference returns null if the XML has no preference with this key, which would make
        // the next line throw.
        Preference myPref = findPreference("pref_clearAllProgressInMainGameMode");
        myPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                //Сообщение о том, что все данные в базе будут очищены. Вы уверены?
                AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.myAlertDialog));
                alert.setMessage(getString(R.string.all_progress_in_the_main_game_mode_will_be_cleared_are_you_sure)); //установить сообщение
                // The empty handler is enough, since the dialog closes on its own when a button is
                // pressed.
                alert.setNegativeButton(getString(R.string.no),new DialogInterface.OnClickListener() {//установить кнопку
                    public void onClick(DialogInterface dialog, int id) {//Отрицательный ответ
                    }});
                alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {//Положительный ответ
                        //очистка базы
                        ExternalDbOpenHelper externalDbOpenHelper = new ExternalDbOpenHelper(getActivity(), "dishes2.db");
                        SQLiteDatabase db = externalDbOpenHelper.openDataBase();
                        //изменяем данные в базе данных
                        db.execSQL("update Dish set d_is_guessed = 0");
                        db.execSQL("update Dish set d_current_game_state = ''");
                        // The pack tables get the same two resets as Dish, so progress is cleared
                        // in every table named in the array.
                        for(int k = 0; k< IConst.TABLE_NAMES_PACKS.length; k++) {
                            db.execSQL("update " + IConst.TABLE_NAMES_PACKS[k] + " set d_is_guessed = 0");
                            db.execSQL("update " + IConst.TABLE_NAMES_PACKS[k] + " set d_current_game_state = ''");
                        }
                        //закрываем открытую нами базу данных
                        try {
                            externalDbOpenHelper.close();
                        } catch (Exception e) {

                        }

                        Toast.makeText(getActivity(), getString(R.string.cleared), Toast.LENGTH_LONG).show();//Сообщение "Очищено"
                    }});
                alert.show();//показываем Alert
                // Returning true tells the framework the click was handled.
                return true;//возвращаем результат
            }});

    }
}
