/*
 * Carries one user's names, email, roles and account fields, with both a string ID and an integer
 * id.
 */
package app.vallerel.android.network.models.login

data class VerifyUserData(
  val ID: String,
  val display_name: String,
  val first_name: String,
  val id: Int,
  val last_name: String,
  val roles: List<String>,
  val user_activation_key: String,
  val user_email: String,
  val user_login: String?=null,
  val user_nicename: String,
  val user_pass: String,
  val user_registered: String,
  val user_status: String,
  val user_url: String
)
