/*
 * Stand-in for AChartEngine, which no registry here serves: only what PerformanceGraph uses.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/** Makes chart views. */
public class ChartFactory {

	public static View getLineChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		// AChartEngine throws IllegalArgumentException when the dataset or renderer is null or
		// their series counts differ; this stub checks nothing.
		return new LineChartView(context, dataset, renderer);
	}

	/**
	 * Draws each series with the renderer at the same index: its points scaled from the axis ranges
	 * into the view inside the margins, joined by lines, marked with circles where asked, and its
	 * annotations as text. A sideways drag shifts the X range when X panning is enabled.
	 */
	public static class LineChartView extends View {

		private final XYMultipleSeriesDataset dataset;
		private final XYMultipleSeriesRenderer renderer;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private float lastTouchX = -1;

		public LineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
			super(context);
			this.dataset = dataset;
			this.renderer = renderer;
		}

		public XYMultipleSeriesDataset getDataset() {
			return dataset;
		}

		private float toPixelX(double x) {
			int[] m = renderer.getMargins();
			double share = (x - renderer.getXAxisMin()) / (renderer.getXAxisMax() - renderer.getXAxisMin());
			return (float) (m[1] + share * (getWidth() - m[1] - m[3]));
		}

		private float toPixelY(double y) {
			int[] m = renderer.getMargins();
			double share = (y - renderer.getYAxisMin()) / (renderer.getYAxisMax() - renderer.getYAxisMin());
			return (float) (getHeight() - m[2] - share * (getHeight() - m[0] - m[2]));
		}

		/**
		 * Only lines, circles and annotations are drawn here; AChartEngine also draws axes, grid,
		 * labels and legend.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			paint.setTypeface(renderer.getTextTypeface());
			paint.setTextAlign(Paint.Align.CENTER);

			for (int s = 0; s < dataset.getSeriesCount(); s++) {
				XYSeries series = dataset.getSeriesAt(s);
				XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);

				paint.setColor(seriesRenderer.getColor());
				paint.setStrokeWidth(seriesRenderer.getLineWidth());
				for (int i = 1; i < series.getItemCount(); i++) {
					canvas.drawLine(toPixelX(series.getX(i - 1)), toPixelY(series.getY(i - 1)),
							toPixelX(series.getX(i)), toPixelY(series.getY(i)), paint);
				}

				// Point styles other than CIRCLE draw nothing here, unlike AChartEngine.
				if (seriesRenderer.getPointStyle() == PointStyle.CIRCLE) {
					paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
					for (int i = 0; i < series.getItemCount(); i++) {
						canvas.drawCircle(toPixelX(series.getX(i)), toPixelY(series.getY(i)),
								renderer.getPointSize(), paint);
					}
				}

				paint.setStyle(Paint.Style.FILL);
				paint.setColor(seriesRenderer.getAnnotationsColor());
				paint.setTextSize(seriesRenderer.getAnnotationsTextSize());
				for (int i = 0; i < series.getAnnotationCount(); i++) {
					canvas.drawText(series.getAnnotationAt(i), toPixelX(series.getAnnotationX(i)),
							toPixelY(series.getAnnotationY(i)), paint);
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (!renderer.isPanXEnabled())
				return false;

			if (event.getAction() == MotionEvent.ACTION_MOVE && lastTouchX >= 0) {
				int[] m = renderer.getMargins();
				double range = renderer.getXAxisMax() - renderer.getXAxisMin();
				double shift = (lastTouchX - event.getX()) * range / (getWidth() - m[1] - m[3]);
				renderer.setXAxisMin(renderer.getXAxisMin() + shift);
				renderer.setXAxisMax(renderer.getXAxisMax() + shift);
				invalidate();
			}
			lastTouchX = event.getAction() == MotionEvent.ACTION_UP ? -1 : event.getX();
			return true;
		}
	}
}
