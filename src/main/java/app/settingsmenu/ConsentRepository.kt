package app.settingsmenu

/**
 * What the settings' contact entry puts into its e-mail: the address from the config, the subject
 * and the text with the device details.
 */
interface ConsentRepository {
    suspend fun getEmail(): String
    suspend fun getText(): String
    fun getSubject(): String
}
