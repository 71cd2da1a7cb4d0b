/*
 * Subclasses ArrayList so that a list of DashboardDataItem values has its own named type.
 */
package app.vallerel.android.network.models.asyncDashboard

class DashboardData: ArrayList<DashboardDataItem>()
