package core

import android.view.LayoutInflater

/** The activity's LayoutInflater factory: builds the app's own views from the Koin graph. */
interface ViewFactory : LayoutInflater.Factory2
