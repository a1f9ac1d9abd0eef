package unnamed;

import android.view.View;

/**
 * Buttons of the map game screen, by kind: 1 moves to the next question (the round ends after
 * questionCount questions), 2 starts a game from study mode.
 */
public final class MapGameClickListener implements View.OnClickListener {
    public final byte kind;
    public final MapGameFragment fragment;

    public MapGameClickListener(MapGameFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: {
                MapGame game = fragment.game;
                if (game.finished) {
                    return;
                }
                game.current++;
                if (game.current >= game.questionCount) {
                    game.finished = true;
                } else {
                    game.generator.nextQuestion();
                }
                fragment.updateHeader();
                return;
            }
            case 2:
                fragment.startGame();
                return;
            default:
        }
    }
}
