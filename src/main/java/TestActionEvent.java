/*
 * Builds an AWT window that times eleven button presses and reports the mean gap and its sample
 * standard deviation in seconds. Pressing Enter in the name field logs a prompt and resets the
 * count. Each button press stores its event time in data. The eleventh press appends the results
 * and starts over.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class TestActionEvent extends Frame implements ActionListener {
	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
		TestActionEvent f = new TestActionEvent();
		f.init();
		f.setSize(400, 300);
		f.setVisible(true);
		f.addWindowListener(f.new Control());
	}

	class Control extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			System.exit(0);
		}
	}

	// 変数の宣言
	Button button = new Button("1秒間隔で11回押してください");
	TextField textfield = new TextField("挑戦者の名前をここに");
	TextArea textarea = new TextArea();

	long data[] = new long[11];
	int counter = 0;

	// コンストラクタ
	public TestActionEvent() {
		super("ActionEventのテスト");
	}

	// 部品集めと、リスナの結びつけ
	public void init() {
		// ラベル＋テキストフィールドをPanelにまとめる
		Panel p = new Panel();
		p.setLayout(new BorderLayout());
		p.add(new Label("名前："), BorderLayout.WEST);
		p.add(textfield, BorderLayout.CENTER);

		// 配置
		add(p, BorderLayout.NORTH);
		add(button, BorderLayout.SOUTH);
		add(textarea, BorderLayout.CENTER);

		// リスナの設置
		button.addActionListener(this);
		textfield.addActionListener(this);
	}

	// リスナのActionEventを受け取った時の処理
	public void actionPerformed(ActionEvent e) {
		// 後で部品(e.getSource())によって行う処理を変えるためとりあえず取り出す
		Object obj = e.getSource();

		// それぞれの部品ごとの処理
		if (obj == textfield) {
			// テキストフィールドに対するActionEvent
			textarea.append(textfield.getText()
					+ "さん 下のボタンを1秒間隔で11回押してください ");
			// A new name restarts timing from slot 0.
			counter = 0;
		} else if (obj == button) {
			// ボタンに対するActionEvent
			textarea.append("" + counter + " ");
			// getWhen gives milliseconds; counter runs 0 to 10, filling all 11 slots.
			data[counter] = e.getWhen();
			if (counter == 10) {
				// 計測終了
				textarea.append("\n" + textfield.getText() + ":");
				// Mean of the ten gaps is the total span over 10, e.g. presses at 0 ms and 10500
				// ms give 1.05 s.
				double ave = (data[10] - data[0]) / 1000.0 / 10.0;
				textarea.append("平均値" + ave + ":");
				double sum = 0.0;
				for (int i = 0; i < 10; i++) {
					double diff = (data[i + 1] - data[i]) / 1000.0 - ave;
					sum = sum + diff * diff;
				}
				// Divides by 9 (ten gaps minus one), then the int cast truncates to four decimals:
				// 0.123456 gives 1234.56, then 1234, then 0.1234.
				double std = (int) (Math.sqrt(sum / 9) * 10000) / 10000.0;
				textarea.append("標準偏差" + std + "\n");
				counter = 0; // 一応0にorz
			} else {
				counter++;
			}
		}
	}
}
