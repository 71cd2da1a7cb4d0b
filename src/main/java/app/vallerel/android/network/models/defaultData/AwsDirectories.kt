/*
 * Groups the nested directory settings, and each defaults to a freshly built instance, so a
 * no-argument construction yields a complete tree.
 */
package app.vallerel.android.network.models.defaultData

data class AwsDirectories(
    val AppIcon: AppIcons?=AppIcons(),
    val SplashScreen: SplashScreen?=SplashScreen(),
    val Dashboard: Dashboard=Dashboard(),
    val LoginRegister: LoginRegister?=LoginRegister(),
    val Profile: Profile?=Profile(),
    val PushNotification: PushNotification?=PushNotification(),
    val Support: Support?=Support(),
    val CountriesFlagUrl: CountriesFlagUrl?=CountriesFlagUrl(),
    val Icons: Icons?=Icons(),
    val Consent: Consent?=Consent()
)
