INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('LED5-FR001', 'Astronome de Galet', 'Une fois par tour : vous pouvez révéler 1 Magie dans votre main pour gagner 500 LP.', 'TERRE', 'Rocher/Effet', 'Commune', 1000, 2000, 4, NULL, NULL, NULL, NULL, NULL),
('LED5-FR002', 'Télescope Ancien', 'Le monstre équipé gagne 500 DEF et ne peut pas être détruit au combat.', 'Magie d''Équipement', NULL, 'Ultra Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('LED5-FR003', 'Comète Errante', 'Lors de la End Phase du tour où cette carte a été Invoquée : renvoyez-la à la main.', 'LUMIÈRE', 'Wyrm/Effet', 'Commune', 2500, 1500, 7, NULL, NULL, NULL, NULL, NULL);
