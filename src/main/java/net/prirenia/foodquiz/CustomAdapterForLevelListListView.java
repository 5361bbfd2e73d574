package net.prirenia.foodquiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Адаптер ArrayAdapter для ListView с карточками уровней
 */
public class CustomAdapterForLevelListListView extends ArrayAdapter<Level> implements View.OnClickListener{

    //Массив с цветами для фона карточки уровня
    private int[] backgroundColorsForLevelCard;

    //Переменная для анимации для заблокированных уровней
    private Animation shakeAnimation;

    //Класс для представления (Option 2. Using a Holder):
    //Работа с View может оказаться затратной операцией, от этого можно избавиться используя модель ViewHolder
    private static class ViewHolder {
        LinearLayout levelCardLinearLayout;
        ImageView padlockLevelImageView;
        TextView levelNameTextView;
        LinearLayout progressInLevelLinearLayout;
        ProgressBar numberOfGuessedQuestionsInLevelProgressBar;
        TextView percentageOfGuessedQuestionsInLevelTextView;
        TextView levelCategoryTextView;
        TextView numberOfGuessedQuestionsInLevelTextView;
        TextView levelBlockedNowTextView;
    }


    /**
     * Конструктор, вызов супер-конструктора
     */
    public CustomAdapterForLevelListListView(ArrayList<Level> data, Context context, int[] backgroundColorsForLevelCard) {

        super(context, R.layout.listrow_details_level, data);
        this.backgroundColorsForLevelCard = backgroundColorsForLevelCard;

        //Инициализируем переменную
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    @Override
    public void onClick(View v) {
    }

    /** Переопределяем метод getView для начального создания (Option 2. Using a Holder)*/
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //Получаем объект Level (по position в ListView)
        Level dataModel = getItem(position);

        //Переменная для хранения ссылок на элементы (созданный выше внутренний класс-ViewHolder)
        ViewHolder viewHolder;

        //Если объект View отсутствует, то создаем виджеты
        if (convertView == null) {

            //Создаем объект класса ViewHolder
            viewHolder = new ViewHolder();

            //Данный метод создает объект представления из XML разметки
            LayoutInflater inflater = LayoutInflater.from(getContext());

            //Объект View, который мы создали из listrow_details_level.xml
            convertView = inflater.inflate(R.layout.listrow_details_level, parent, false);

            //Находим элементы с помощью findViewById в области видимости View convertView
            viewHolder.levelCardLinearLayout = convertView.findViewById(R.id.levelCardLinearLayout);
            viewHolder.padlockLevelImageView = convertView.findViewById(R.id.padlockLevelImageView);
            viewHolder.levelNameTextView = convertView.findViewById(R.id.levelNameTextView);
            viewHolder.progressInLevelLinearLayout = convertView.findViewById(R.id.progressInLevelLinearLayout);
            viewHolder.numberOfGuessedQuestionsInLevelProgressBar = convertView.findViewById(R.id.numberOfGuessedQuestionsInLevelProgressBar);
            viewHolder.percentageOfGuessedQuestionsInLevelTextView = convertView.findViewById(R.id.percentageOfGuessedQuestionsInLevelTextView);
            viewHolder.levelCategoryTextView = convertView.findViewById(R.id.levelCategoryTextView);
            viewHolder.numberOfGuessedQuestionsInLevelTextView = convertView.findViewById(R.id.numberOfGuessedQuestionsInLevelTextView);
            viewHolder.levelBlockedNowTextView = convertView.findViewById(R.id.levelBlockedNowTextView);

            //Сохраняем ViewHolder в теге, чтобы при следующих вызовах не искать элементы заново
            convertView.setTag(viewHolder);
        }
        else {

            //Если View convertView уже ранее создавался, то берем ViewHolder из тега
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //Задаем фоновый цвет заднего фона
        viewHolder.levelCardLinearLayout.getBackground().setColorFilter(backgroundColorsForLevelCard[dataModel.getLevelNumber()-1],
                PorterDuff.Mode.SRC_ATOP);
        //Устанавливаем значения полей карточки уровня
        viewHolder.levelNameTextView.setText(getContext().getString(R.string.level_name)+ " "+ dataModel.getLevelNumber());
        viewHolder.numberOfGuessedQuestionsInLevelProgressBar.setMax(dataModel.getNumberOfQuestions());
        viewHolder.numberOfGuessedQuestionsInLevelProgressBar.setProgress(dataModel.getNumberOfGuessedQuestions());
        viewHolder.percentageOfGuessedQuestionsInLevelTextView.setText(dataModel.getNumberOfGuessedQuestions() *
                100 / dataModel.getNumberOfQuestions() +"%");
        viewHolder.numberOfGuessedQuestionsInLevelTextView.setText(dataModel.getNumberOfGuessedQuestions() + "/" +
                dataModel.getNumberOfQuestions());

        //Если данный уровень доступен
        if(dataModel.isAvailable()){
            viewHolder.progressInLevelLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.padlockLevelImageView.setVisibility(View.GONE);
            viewHolder.levelBlockedNowTextView.setVisibility(View.GONE);

            //Слушатель для карточки уровня (щелчок)
            viewHolder.levelCardLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Game.playButtonSound(SoundType.CLICK, getContext());

                    Intent intent = new Intent(getContext(), QuestionListActivity.class);
                    intent.putExtra("level_number", dataModel.getLevelNumber());

                    //Осуществляем переход к Activity со списком вопросов уровня
                    getContext().startActivity(intent);

                }
            });
        }
        else {
            viewHolder.progressInLevelLinearLayout.setVisibility(View.GONE);
            viewHolder.padlockLevelImageView.setVisibility(View.VISIBLE);
            viewHolder.levelBlockedNowTextView.setVisibility(View.VISIBLE);
            viewHolder.levelBlockedNowTextView.setText(getContext().getResources().getString(R.string.level_locked_for_now,
                    dataModel.getNumberOfQuestionsToUnlockLevel()));

            //Анимация тряска для заблокированной карточки уровня (по щелчку)
            //Слушатель для карточки уровня (щелчок)
            viewHolder.levelCardLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Game.playButtonSound(SoundType.WRONG, getContext());
                    view.startAnimation(shakeAnimation);
                }
            });
        }

        return convertView;
    }
}
