/*
 * Keeps two lists of widgets and four single slots. Callers fill the lists through register and
 * registerWeatherView, and they set the slots by assigning the public fields directly. refreshAll
 * first calls refresh on every themed widget and then reloadData on every weather view, in the
 * order they were added. refreshSlots calls each slot's own method and skips any slot that is
 * still null. No method here calls statusIconsView.
 */
package com.lw.hitechnewest.launcher;

import app.refresh.RefreshableWidget;

import battery.BatteryWidget;

import calendar.CalendarWidget;

import connectivity.ConnectivityWidget;

import storage.StorageWidget;

import theme.ThemedWidget;

import java.util.ArrayList;

/**
 * The widgets the launcher refreshes together, and the single slots of the timed widgets.
 */
public final class WidgetRegistry {

    public final ArrayList<ThemedWidget> widgets = new ArrayList<>();
    /**
     * Kept apart from widgets because these are driven through reloadData rather than refresh.
     */
    public final ArrayList<RefreshableWidget> weatherViews = new ArrayList<>();

    public CalendarWidget calendarView;
    public BatteryWidget batteryView;
    public StorageWidget storageView;
    public ConnectivityWidget statusIconsView;

    public void register(ThemedWidget widget) {
        widgets.add(widget);
    }

    public void registerWeatherView(RefreshableWidget widget) {
        weatherViews.add(widget);
    }

    /** Redraws every registered widget and lets the weather views read the store again. */
    public void refreshAll() {
        for (ThemedWidget widget : widgets) {
            widget.refresh();
        }
        for (RefreshableWidget widget : weatherViews) {
            widget.reloadData();
        }
    }

    /** Fills the timed slots so they have their texts before the first draw. */
    public void refreshSlots() {
        // A slot stays null until it is assigned, so refreshSlots can run before every widget
        // exists.
        if (calendarView != null) {
            calendarView.refreshDate();
        }
        if (batteryView != null) {
            batteryView.refreshBattery();
        }
        if (storageView != null) {
            storageView.readStorage();
        }
    }
}
