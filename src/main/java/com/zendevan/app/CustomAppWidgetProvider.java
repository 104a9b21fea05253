/*
 * For every widget instance being updated, builds a RemoteViews from app_widget_layout and pushes
 * it to that widget id. Tapping its refreshcontent view opens MainActivity with the boolean extra
 * openFromWidget set to true. The intent is rebuilt for each id but is identical every time, so
 * all instances behave the same.
 */
package com.zendevan.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class CustomAppWidgetProvider extends AppWidgetProvider {
    
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId: appWidgetIds) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("openFromWidget", true);
            // FLAG_IMMUTABLE is required from Android 12.
            // Request code 0 gives all widgets one shared intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout);
            widget.setOnClickPendingIntent(R.id.refreshcontent, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, widget);
        }
    }
}
