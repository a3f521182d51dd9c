/*
 * Exposes the controller's sync state as a StateFlow shared in the view model's scope, starting as
 * IdleSyncState until upstream emits, with sharing started per
 * SharingStartedPolicies.withDefaultTimeout.
 */
package migration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import flow.SharingStartedPolicies

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

import savedarticles.sync.SyncController

class MigrationViewModel(migrationModule: SyncController) : ViewModel() {
    val state: StateFlow<SyncController.SyncState> = migrationModule.state
        .stateIn(
            scope = this.viewModelScope,
            started = SharingStartedPolicies.withDefaultTimeout(),
            initialValue = SyncController.SyncState.IdleSyncState
        )
}
