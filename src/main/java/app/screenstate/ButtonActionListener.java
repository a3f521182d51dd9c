/*
 * Dialog button click handler bound to one MainActivity and an integer button action. On click it
 * maps the action through IntHashing.ordinal and the activity's WhenMappings table. Only an action
 * whose entry maps to 1 triggers the view model's dialog action handling.
 */
package app.screenstate;

import android.content.DialogInterface;

import de.fenvatec.oneapp.MainActivity;

import enums.IntHashing;

import viewmodel.MainViewModel;

public final class ButtonActionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int buttonAction;

    public ButtonActionListener(int i, MainActivity mainActivity) {
        this.buttonAction = i;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked button index i is ignored. Which behaviour runs is fixed at construction by
        // buttonAction.
        switch (MainActivity.WhenMappings.$EnumSwitchMapping$0[IntHashing.ordinal(this.buttonAction)]) {
            case 1:
                ((MainViewModel) this.activity.mainViewModel.getValue()).handleDialogAction();
                break;
            default:
                break;
        }
    }
}
