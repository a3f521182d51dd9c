/*
 * Lists the cluster kinds; clusterColor maps every kind except None to a color.
 */
package feed.ui

enum class ClusterType { None, Default, BrandPlus, Magazine, OnlineBlog }
