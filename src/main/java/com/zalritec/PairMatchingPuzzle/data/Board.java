/*
 * Builds a square grid of cards for one level, either restoring cards from a JSON string or
 * creating new ones, and keeps the outer ring of cells as an empty margin. Path search starts at
 * one cell and steps in the four directions through empty or found cells. It counts straight
 * segments and stops after three, and each matching card it reaches becomes a leaf Node.
 * findConnectiblePair uses this search to find any playable pair, and shuffle repeats itself until
 * such a pair exists. Each grid Coordinate and its Card point to each other, and shuffle must keep
 * both links in step.
 */
package com.zalritec.PairMatchingPuzzle.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalritec.PairMatchingPuzzle.data.model.Card;
import com.zalritec.PairMatchingPuzzle.data.model.Coordinate;
import com.zalritec.PairMatchingPuzzle.data.model.Direction;
import com.zalritec.PairMatchingPuzzle.data.model.Level;
import com.zalritec.PairMatchingPuzzle.data.model.Node;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Board {

    private static final String TAG = Board.class.getSimpleName();
    /**
     * Grid indexed as coordinates.get(row).get(column); every Coordinate holds the Card placed on
     * it.
     */
    public List<List<Coordinate>> coordinates = new ArrayList<>();

    /**
     * The same Card objects as in the grid, in a flat list; for a new board this list is shuffled,
     * so its order does not follow grid order.
     */
    public List<Card> cards = new ArrayList<>();

    public Board(Level level) {
        // initBoard must fill coordinates before checkMustShuffle runs, because the check searches
        // that grid.
        initBoard(level);
        if(checkMustShuffle()) shuffle();
        printBoard();
    }


    private void initBoard(Level level) {
        long startTime = System.currentTimeMillis();
        List<List<Coordinate>> savedCoordinates = null;
        try {
            boolean hasSavedBoard = level.boardAsString != null && !level.boardAsString.isEmpty();
            if(hasSavedBoard) {
                // A TypeToken is needed because Gson cannot recover the nested generic list type
                // from a class literal.
                Type listType = new TypeToken<ArrayList<ArrayList<Coordinate>>>(){}.getType();
                savedCoordinates = new Gson().fromJson(level.boardAsString, listType);
            }
            for (int i = 0; i < level.getRow(); i++) {
                List<Coordinate> coordinateList = new ArrayList<>();
                coordinates.add(coordinateList);
                for (int j = 0; j < level.getColumn(); j++) {
                    Coordinate coordinate = new Coordinate(i, j);
                    coordinateList.add(coordinate);
                    Card card;
                    if(hasSavedBoard){
                        // The saved grid must have at least getRow() by getColumn() entries; the
                        // saved card keeps its type and flags but is relinked below to the new
                        // Coordinate.
                        card = savedCoordinates.get(i).get(j).card;
                    }else {
                        card = new Card();
                    }
                    card.aCoordinate = coordinate;
                    coordinate.card = card;
                    cards.add(card);
                }
            }
            System.out.println("Cards count : "+cards.size());
            System.out.println("Level Size : "+level.getEffectiveSize());
            System.out.println("Level  : "+level.getDuplicateFactor());
            // The shuffle happens before types are assigned below, and count follows this shuffled
            // order, so the types land on random interior cells.
            if(!hasSavedBoard) Collections.shuffle(cards);

            int count = 0;
            for (int i = 0; i < cards.size(); i++) {
                Card card = cards.get(i);
                // Margin is decided by grid position, so it is also reapplied to restored cards,
                // overriding their saved filled flag.
                if( card.aCoordinate.row == 0 || card.aCoordinate.row == level.getRow() - 1 ||
                        card.aCoordinate.column == 0 || card.aCoordinate.column == level.getColumn() - 1
                    ) {
                    card.filled = false;
                    card.margin = true;
                }else {
                    count++;
                    if(!hasSavedBoard){
                        card.filled = true;
                        // Example for NoDuplicate: if the interior holds 12 cards and
                        // getEffectiveSize() is 12, count runs 1..12 and count % 6 gives each
                        // value 0..5 twice, so types 1..6 each appear twice.
                        switch (level.getDuplicateFactor()){
                            case NoDuplicate:
                                card.cardType = (count % (level.getEffectiveSize() / 2)) + 1;  // soit chaque carte a un doubleur
                                break;
                            case Fifty:                         // ou sinon deux types de cartes seulement
                                // Alternates types 1 and 2, so each covers half of the interior
                                // cells.
                                card.cardType = count % 2 + 1;
                                break;
                            case Four:
                                // With effective size 16, count % 4 gives four types, and each of
                                // them appears four times.
                                card.cardType = (count % (level.getEffectiveSize() / 4)) + 1;
                                break;
                            case Row:                               // ou autant de paire qu'il y a de ligne ou colonne
                                // Example: with effective size 80 and getRow() 10, the divisor is
                                // 80 / 8 = 10, giving ten types of eight cards each.
                                card.cardType = (count % (level.getEffectiveSize() / (level.getRow() - DataLevels.MARGIN))) + 1; // la carte a autant de position potentiels permise qu'il y a de ligne ou des colonnes
                                break;
                            case Column:
                                card.cardType = (count % (level.getEffectiveSize() / (level.getColumn() - DataLevels.MARGIN))) + 1; // la carte a autant de position potentiels permise qu'il y a de ligne ou des colonnes
                                break;
                        }
                    }
                    System.out.print(card.cardType+" ");
                }
            }
            System.out.println();

        }finally {
            long duration = System.currentTimeMillis() - startTime;
            Log.d(TAG, "initBoard: duration = "+duration);
        }

    }

    private void printBoard() {
        long startTime = System.currentTimeMillis();
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (List<Coordinate> line : coordinates) {
                for (Coordinate coordinate : line) {
                    stringBuilder.append(coordinate);
                }
                stringBuilder.append("\n");
            }
            System.out.println(stringBuilder);
        }finally {
            long duration = System.currentTimeMillis() - startTime;
            Log.d(TAG, "printBoard: duration = "+duration);
        }
    }

    /**
     * Returns null for an empty list. Because the test is <=, a tie goes to the later leaf, and a
     * leaf whose chain is longer than 100 nodes is never chosen.
     */
    public static Node findLeafWithLeastPathLength(List<Node> leafs) {
        Node leafWithLeastPathLength = null;
        int minimumPathSize = 100;
        for (Node leaf : leafs) {
            int size = getLeafLength(leaf);
            if(size <= minimumPathSize) {
                minimumPathSize = size;
                leafWithLeastPathLength = leaf;
            }
        }
        return leafWithLeastPathLength;
    }

    public static int getLeafLength(Node leaf) {
        // Counts nodes from the leaf up to the root, both included; a root alone gives 1.
        return leaf.parent != null ? 1 + getLeafLength(leaf.parent) : 1;
    }



    private static void logLeafs(List<Node> leafs) {
        for (Node leaf : leafs) {
            System.out.println("PATH : FOUND "+logLeaf(leaf));
        }
    }

    /**
     * Recursion builds the text from the root down to the leaf, so each step appears as arrow,
     * depth, then cell.
     */
    private static String logLeaf(Node leaf) {
        int[] path = {leaf.coordinate.row, leaf.coordinate.column};
        StringBuilder stringBuilder = new StringBuilder();
        if(leaf.parent != null) {
            stringBuilder.append(logLeaf(leaf.parent));
            stringBuilder.append("->").append(getSign(leaf.direction)).append("(").append(leaf.depth).append(")")
                    .append("->").append(getPath(path));
        }else {
            stringBuilder.append(getPath(path));
        }

        return stringBuilder.toString();
    }


    private static String getPath(Coordinate coordinate) {
        return getPath(new int[]{coordinate.row, coordinate.column});
    }

    public static String getPath(int[] path) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("(").append(path[0]).append(",").append(path[1]).append(")");
        return stringBuilder.toString();
    }

    /**
     * Searches only for the exact target cell, using the start card's type as the type to match.
     */
    public List<Node> findRoad(Card from, Card to) {
        return findRoad(from.aCoordinate.toArray(), to.aCoordinate.toArray(), from.cardType);
    }

    /**
     * Returns every Node that reached a valid match; an empty list means no road exists within
     * three segments.
     */
    public List<Node> findRoad(int[] from, int[] to, int cardType) {
        List<Node> leafs = new ArrayList<>();
        Node root = new Node();
        root.parent = null;
        root.coordinate = new Coordinate(from);
        findRoadBis(leafs, root, from, from, to, coordinates, Direction.values(), "", null, 0, cardType);
        return leafs;
    }


    /**
     * @param from position de départ
     * @param to position d'arrivé si !=null sinon toute carte correspondante est retenue
     * @param coordinates tableau de la grille
     * @param directions sens à parcourir
     */
    public void findRoadBis(List<Node> leafs, Node parent, int[] root, int[] from, int[] to, List<List<Coordinate>> coordinates, Direction[] directions, String path, Direction parentDirection, int depth, int cardType) {
        for (Direction direction : directions) {
            int[] index = getIndex(direction, new Coordinate(from[0], from[1]));

            // getIndex can step off the grid, so such neighbours are skipped here; the column
            // bound is taken from row 0.
            if(index[0] < 0 || index[0] >= coordinates.size() ||                                 // ignore si la ligne est en dehors des limites du tableau
                    index[1] < 0 || index[1] >= coordinates.get(0).size()) continue;             // ignore si la colonne est en dehors des limites du tableau

            // An exception in one direction is printed, and the loop goes on to the next
            // direction.
            try {
                Card leaf = coordinates.get(index[0]).get(index[1]).card;


                // depth counts straight segments. The first step has no parent direction, so it
                // gives 1; for example Right, Right, Down gives depths 1, 1, 2.
                int tempDepth = parentDirection == direction ? depth : depth + 1; // si même direction ne change pas le depth
                // A fourth segment, meaning a third turn, is pruned.
                if(tempDepth > 3) continue;

                // The start cell is excluded through root, so a card never matches itself.
                if (leaf.filled && !leaf.found && leaf.cardType == cardType && !(index[0] == root[0] && index[1] == root[1])) { // arrivé sur une feuille

                    // sans destination, toute feuille trouvée est retenue
                    if(to == null) {
                        Node node = new Node();
                        node.coordinate = coordinates.get(index[0]).get(index[1]);
                        node.direction = direction;
                        node.parent = parent;
                        node.depth = tempDepth;
                        parent.nodes.add(node);
                        leafs.add(node);
                        System.out.println("PATH : FOUND "+path+"->"+getSign(direction)+"("+tempDepth+")"+"->"+getPath(index));

                    }else if (index[0] == to[0] && index[1] == to[1]) {
                        Node node = new Node();
                        node.coordinate = coordinates.get(index[0]).get(index[1]);
                        node.direction = direction;
                        node.parent = parent;
                        node.depth = tempDepth;
                        parent.nodes.add(node);
                        leafs.add(node);
                        System.out.println("PATH : FOUND "+path+"->"+getSign(direction)+"("+tempDepth+")"+"->"+getPath(index));
                    }
                    // A matching card ends this branch even when it is not the target, because the
                    // road cannot pass through it.
                    continue;
                }else if(leaf.filled && !leaf.found) continue; // position prise : inutile d'explorer ce côté


                // continue exploration

                Node node = new Node();
                node.coordinate = coordinates.get(index[0]).get(index[1]);
                node.direction = direction;
                node.parent = parent;
                node.depth  = tempDepth;
                parent.nodes.add(node);

                // There is no visited set, so the same cell can be reached by several branches,
                // and a target may appear more than once in leafs.
                List<Direction> directionList = new ArrayList<>();
                directionList.addAll(Arrays.asList(Direction.values()));         // prend les valeurs possible de Direction
                // Removing the opposite direction stops the search from stepping straight back
                // onto the cell it came from.
                directionList.remove(getOppositeDirection(direction));      // enlève le sens opposé au sens actuel

                findRoadBis(leafs, node, root, index, to, coordinates, directionList.toArray(new Direction[directionList.size()]), path+"->"+getSign(direction)+"("+tempDepth+")"+"->"+getPath(index), direction, tempDepth, cardType);


            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private static String getSign(Direction direction) {
        switch (direction) {
            case Up: return "⬆";
            case Down: return "⬇";
            case Left: return "⬅";
            case Right: return "▶";
        }
        return null;
    }


    /**
     * Returns null for a null direction, the case of the root, which has no parent direction.
     */
    public static Direction getOppositeDirection(Direction direction) {
        if(direction == null) return null;
        switch (direction) {
            case Up: return Direction.Down;
            case Down: return Direction.Up;
            case Left: return Direction.Right;
            case Right: return Direction.Left;
            default: return null;
        }
    }

    /**
     * Retourne l'index de la prochaine case suivant la direction choisie
     *
     * @param index case de départ
     */
    private int[] getIndex(Direction direction, Coordinate index) {
        int[] position  = new int[]{index.row, index.column};
        switch (direction) {
            case Up: position[0] = index.row - 1; break;
            case Down: position[0] = index.row + 1; break;
            case Left: position[1] = index.column - 1; break;
            case Right: position[1] = index.column + 1; break;
        }

        return position;
    }


    public List<List<Coordinate>> shuffle() {
        Log.d(TAG, "shuffle() called");
        long startTime = System.currentTimeMillis();
        try {
            List<Card> cardsTemp = new ArrayList<>();
            // Only cards still in play move; found, margin and empty cells keep their cards. The
            // same Card objects are reused, so the order of the cards list is unchanged.
            for (Card card : cards) if(!card.found && !card.margin && card.filled) cardsTemp.add(card);
            Collections.shuffle(cardsTemp);
            int count = 0;
            for (List<Coordinate> line : this.coordinates)
                for (Coordinate coordinate : line) {
                    // The same test that filled cardsTemp picks the cells here, so the number of
                    // cells equals cardsTemp.size() and count never goes past it.
                    if(!coordinate.card.found && !coordinate.card.margin && coordinate.card.filled) {
                        coordinate.card = cardsTemp.get(count);
                        // Relinks the card to its new cell, so findRoad(Card, Card), which reads
                        // aCoordinate, sees the new position.
                        coordinate.card.aCoordinate = coordinate;
                        count++;
                    }
                }

            if(checkMustShuffle()) {
                shuffle(); // si après cela il y a toujours pas de pos éligible repartir faire une nouvelle combinaison
            }
        }finally {
            long duration = System.currentTimeMillis() - startTime;
            Log.d(TAG, "shuffle: duration = "+duration);
        }
        // Returns this board's own grid object, not a copy.
        return coordinates;
    }

    /**
     * The given grid is scanned row by row, but findRoad always searches this board's grid.
     * Returns the first card in play that can reach a match, paired with the match whose node
     * chain is shortest, or null when no pair exists.
     */
    public Coordinate[] findConnectiblePair(List<List<Coordinate>> coordinates) {
        long startTime = System.currentTimeMillis();
        try {
            for (List<Coordinate> line : coordinates) for (Coordinate coordinate : line) {
                Card card = coordinate.card;
                if (card.found || card.margin || !card.filled) continue;
                List<Node> leafs = findRoad(coordinate.toArray(), null, card.cardType);
                if (!leafs.isEmpty()) return new Coordinate[]{coordinate, findLeafWithLeastPathLength(leafs).coordinate};
            }
            return null;
        }finally {
            long duration = System.currentTimeMillis() - startTime;
            System.out.println("findConnectiblePair : duration = "+duration);
        }
    }

    /**
     * True exactly when no card in play can reach a matching card, so the board needs a reshuffle.
     */
    public boolean checkMustShuffle() {
        return findConnectiblePair(coordinates) == null;
    }

    public String getBoardAsString() {
        // Gives the JSON form that initBoard reads back from level.boardAsString.
        return new Gson().toJson(coordinates);
    }

}
