/*
 * Lists every entry of LanguageEnum.VALUES with its name, a flag and a checkbox, marking at most
 * one row as selected. selectedPosition decides which row is bold and checked. A tap on a row
 * makes it the selection, requests a redraw and passes the position to the ViewClickListener. Rows
 * are reused through a ViewHolder kept in each view's tag.
 */
package version_3.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import pnd.app2.vault5.R;

public class LanguageAdapter extends BaseAdapter {
        public LayoutInflater inflater = null;

        /**
         * Holds whichever row getView handled last; each row's own holder lives in its view tag.
         */
        public ViewHolder holder;

        public Context context;


        public ViewClickListener clickListener;

        public static  class ViewHolder {
            public TextView languageName;
            public ImageView flagImage;
            public CheckBox checkBox;
        }

        /**
         * Index into LanguageEnum.VALUES; a negative value means nothing is selected.
         */
        public int selectedPosition;


        public LanguageAdapter(Context context, int selectedPosition, ViewClickListener clickListener) {

            this.selectedPosition = selectedPosition;
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.clickListener = clickListener;

        }

        /**
         * Cases follow the order of LanguageEnum.VALUES, so reordering that table would pair names
         * with the wrong flags; positions past 10 get the English flag. Context.getDrawable needs
         * API 21.
         */
        public Drawable getFlagDrawable(int position) {
            switch (position) {
                case 0:
                    return context.getDrawable(R.drawable.ic_lang_english);
                case 1:
                    return context.getDrawable(R.drawable.ic_lang_india);
                case 2:
                    return context.getDrawable(R.drawable.ic_lang_germany);
                case 3:
                    return context.getDrawable(R.drawable.ic_lang_france);
                case 4:
                    return context.getDrawable(R.drawable.ic_lang_spain);
                case 5:
                    return context.getDrawable(R.drawable.ic_lang_italy);
                case 6:
                    return context.getDrawable(R.drawable.ic_lang_turkey);
                case 7:
                    return context.getDrawable(R.drawable.ic_lang_saudiarabia);
                case 8:
                    return context.getDrawable(R.drawable.ic_lang_netherlands);
                case 9:
                    return context.getDrawable(R.drawable.ic_lang_thailand);
                case 10:
                    return context.getDrawable(R.drawable.ic_lang_portugal);
                default:
                    return context.getDrawable(R.drawable.ic_lang_english);
            }
        }

        @Override
        public int getCount() {
            // One row per table entry, eleven in all.
            return LanguageEnum.VALUES.length;
        }

        @Override
        public String getItem(int position) {
            return LanguageEnum.VALUES[position].name;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            if (convertView == null) {
                // Inflating with a null parent drops the layout_ attributes of the row's root
                // view.
                vi = inflater.inflate(R.layout.adaptor_lang_selection, null);
                holder = new ViewHolder();


                holder.languageName = vi.findViewById(R.id.tv_lang_name);
                holder.flagImage = vi.findViewById(R.id.mg_flag);
                holder.checkBox = vi.findViewById(R.id.cb_lang);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }


            holder.languageName.setText(getItem(position));
            // Reset to normal on every bind because a recycled row may still be bold from an
            // earlier selected row.
            holder.languageName.setTypeface(null, Typeface.NORMAL);
            holder.flagImage.setImageDrawable(getFlagDrawable(position));

            Log.d("LangiageADaptoe",
                    "Splash_A.onActivityResult..." + selectedPosition + "  " + position + "    " + LanguageEnum.VALUES[position].code);


            // Example: with selectedPosition 3 only the French row is bold and checked, and every
            // other row's checkbox is cleared.
            if (selectedPosition > -1 && position == selectedPosition) {
                holder.languageName.setTypeface(null, Typeface.BOLD);
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }


            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is stored and a redraw requested before the listener runs, so
                    // the listener sees the new selectedPosition.
                    setSelectedPosition(position);
                    clickListener.onLanguageSelected(position);
                }
            });


            return vi;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        public interface ViewClickListener {
            /**
             * lang is the tapped row position, which indexes LanguageEnum.VALUES.
             */
            void onLanguageSelected(int lang);
        }


    }
