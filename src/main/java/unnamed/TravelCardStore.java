/*
 * Keeps a list of travel cards and one boolean flag in the default MMKV store, with an in-memory
 * copy of each so storage is read once. The list is stored as one JSON array string, and every
 * successful add, update, remove or move rewrites the whole array. Cards are matched by their id
 * field. Each mutator returns the id on success; when the id is already present or is missing, it
 * shows a toast and returns -1. A single instance is shared through the Holder class.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.model.WeatherTravelCardBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class TravelCardStore {

    private static final TravelCardStore INSTANCE = Holder.INSTANCE;

    private final MMKV store;
    private final String cardsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private List<WeatherTravelCardBean> cards;

    private final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Boolean cachedFlag;

    private TravelCardStore() {
        store = MMKV.defaultMMKV();
        // Must follow the store assignment because getCards reads from it. Afterwards cards is
        // non-null, and the mutators use it without a check.
        cards = getCards();
    }

    public static TravelCardStore getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live cached list, not a copy, so a caller that changes it alters the store's
     * state without saving it.
     */
    public List<WeatherTravelCardBean> getCards() {
        if (cards == null) {
            List<WeatherTravelCardBean> value = loadCards();
            if (value != null) {
                cards = value;
            } else {
                cards = new ArrayList<>();
            }
        }
        return cards;
    }

    /**
     * Example: with ids 3 and 5 stored, adding id 5 shows a toast and returns -1, while adding id
     * 7 appends it at the end, saves the list and returns 7.
     */
    public int addCard(WeatherTravelCardBean card) {
        boolean exist = false;
        int size = cards.size();
        for (int i = 0; i < size; i++) {
            if (card.id == cards.get(i).id) {
                exist = true;
                break;
            }
        }
        if (exist) {
            ToastUtils2.show(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
        cards.add(card);
        saveCards(cards);
        return card.id;
    }

    /**
     * Replaces the first card with the same id at its existing position, so the order of cards is
     * kept.
     */
    public int updateCard(WeatherTravelCardBean card) {
        int updateIndex = -1;
        int size = cards.size();
        for (int i = 0; i < size; i++) {
            if (card.id == cards.get(i).id) {
                updateIndex = i;
                break;
            }
        }
        if (updateIndex == -1) {
            ToastUtils2.show(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
        cards.set(updateIndex, card);
        saveCards(cards);
        return card.id;
    }

    /**
     * Unlike the other searches this loop has no break, so if ids repeat, the last matching card
     * is the one removed.
     */
    public int removeCard(int id) {
        int removeIndex = -1;
        int size = cards.size();
        for (int i = 0; i < size; i++) {
            if (cards.get(i).id == id) {
                removeIndex = i;
            }
        }
        if (removeIndex == -1) {
            ToastUtils2.show(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
        // removeIndex is an int, so this removes by position rather than by object.
        cards.remove(removeIndex);
        saveCards(cards);
        return id;
    }

    /**
     * Example: with ids [4, 7, 9], moving 9 marks cards 4 and 9 dirty and gives [9, 4, 7]. If the
     * card is already first, that one card is marked twice and the order stays the same.
     */
    public int moveCardToTop(int id) {
        int moveItemIndex = -1;
        int size = cards.size();
        for (int i = 0; i < size; i++) {
            WeatherTravelCardBean card = cards.get(i);
            if (id == card.id) {
                moveItemIndex = i;
                break;
            }
        }

        if (moveItemIndex == -1) {
            ToastUtils2.show(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
        //原首位卡片的位置会变化，标记为脏
        cards.get(0).isDirty = true;

        WeatherTravelCardBean card = cards.remove(moveItemIndex);
        card.isDirty = true;
        cards.add(0, card);
        saveCards(cards);
        return id;
    }

    /**
     * A null result is replaced by an empty list in getCards.
     */
    private List<WeatherTravelCardBean> loadCards() {
        String result = store.decodeString(cardsKey);
        return JSONArray.parseArray(result, WeatherTravelCardBean.class);
    }

    private void saveCards(List<WeatherTravelCardBean> data) {
        String value = JSON.toJSONString(data);
        store.encode(cardsKey, value);
    }

    /**
     * Reads the stored value once, defaulting to false, and answers later calls from cachedFlag.
     */
    public boolean getFlag() {
        if (cachedFlag == null) {
            boolean flag = store.decodeBool(flagKey, false);
            cachedFlag = flag;
        }
        return cachedFlag;
    }

    /**
     * Skips the write when the cached value already matches. If nothing has been read or set yet,
     * it always writes.
     */
    public void setFlag(boolean flag) {
        if ((cachedFlag != null) && (cachedFlag.booleanValue() == flag)) {
            return;
        }
        cachedFlag = flag;
        store.encode(flagKey, flag);
    }

    private static class Holder {
        private static final TravelCardStore INSTANCE = new TravelCardStore();
    }

}
