package jp.co.drarinor.jiku.ad.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

/**
 * House list: one row per house with its number, the sign on its cusp with degrees and minutes,
 * and the icons of the shown planets that stand in it.
 */
public class HouseView extends SubViewFoundation implements MyData, View.OnClickListener {
	CustomView CV;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		labelViewTitle.setText(getString(R.string.HouseView_Title));

		CV = new CustomView(this);
		LL_Base.addView(CV);
		setContentView(LL_Base);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * Draws the twelve rows from dataHouse and the planets 0 to Disp_Planet_Number - 1 of dataPlanet
	 * by their HouseNum (1 to 12).
	 */
	class CustomView extends View {
		public CustomView(Context context) {
			super(context);
			setFocusable(true);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			res = getResources();
			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			paint.setTextSize(res.getDimensionPixelSize(R.dimen.p_planetAngleFont));

			int xOrijin = res.getDimensionPixelSize(R.dimen.p_xOrijin);
			int yOrijin = res.getDimensionPixelSize(R.dimen.p_yOrijin);
			int planetSize = res.getDimensionPixelSize(R.dimen.p_PlanetImageSize);
			int zodiacSize = res.getDimensionPixelSize(R.dimen.p_ZodiacImageSize);
			int rowHeight = planetSize + 6;
			int textX = xOrijin + zodiacSize * 2;
			int planetX = textX + zodiacSize * 3;

			Drawable drawable = getContext().getResources().getDrawable(R.drawable.back57_ip);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawable.draw(canvas);

			R.drawable rRaw = new R.drawable();
			for (int h = 0; h < 12; h++) {
				int y = yOrijin + h * rowHeight;
				int baseline = y + planetSize - 6;
				canvas.drawText(String.valueOf(h + 1) + "H", xOrijin, baseline, paint);

				// The sign on the cusp, e.g. sign number 5 gives "c22050".
				House = dataHouse.get(h);
				String wkFile = "c" + String.valueOf(22000 + House.pos_POS_number * 10);
				drawable = getContext().getResources().getDrawable(UtilR.getResourceID(rRaw, wkFile));
				drawable.setBounds(xOrijin + zodiacSize, y, xOrijin + zodiacSize * 2, y + zodiacSize);
				drawable.draw(canvas);
				canvas.drawText(String.valueOf(House.pos_POS_degrees) + "°" + String.valueOf(House.pos_POS_minutes_int) + "'",
						textX + 4, baseline, paint);

				int x = planetX;
				for (int i = 0; i < Disp_Planet_Number; i++) {
					if (dataPlanet.get(i).HouseNum == h + 1) {
						wkFile = "p" + String.valueOf(41000 + i * 10);
						drawable = getContext().getResources().getDrawable(UtilR.getResourceID(rRaw, wkFile));
						drawable.setBounds(x, y, x + planetSize, y + planetSize);
						drawable.draw(canvas);
						x += planetSize + 2;
					}
				}
			}
		}
	}
}
