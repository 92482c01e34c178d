// Stand-in for Play services' App Set ID result.
package app.parcel.data;

public final class TaskResult {}
