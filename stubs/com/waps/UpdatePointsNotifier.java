// Stand-in for the ad and offer-wall service's SDK, which is not rebuilt here.
package com.waps;

public interface UpdatePointsNotifier {

	void getUpdatePoints(String pointStr, int pointNum);

	void getUpdatePointsFailed(String message);
}
